/*
 * The two user tiers: FREE and SUBSCRIBED.
 */
package app.compress.config;

public enum SubscriptionType {
    FREE,   SUBSCRIBED
}
