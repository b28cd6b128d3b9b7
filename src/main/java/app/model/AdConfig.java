package app.model;

/**
 * One entry of the remote "ad_data" list: the ad slot's key, its Google unit id (adId), its
 * Facebook placement, and a number whose meaning depends on the slot (a frequency, a count or an
 * ad type), all as the JSON gives them.
 */
public class AdConfig {
    public String key;
    public String adId;
    public String placement;
    public String frequency;
}
