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

    /**
     * The number as an int, or current when it is missing or not a number, so such an entry
     * changes nothing.
     */
    public int frequencyOr(int current) {
        try {
            return Integer.parseInt(frequency);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return current;
        }
    }
}
