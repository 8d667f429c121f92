/*
 * A mutable holder for a session's started and finished flags, plus a Configuration that records
 * the impression owner. The no-argument constructor passes NONE to the other one, which builds the
 * Configuration.
 */
package session;

/**
 * State of one ad tracking session that AdValidationUtils checks: whether it has started and
 * finished, and who owns its impressions.
 */
public class TrackingSession {
    /**
     * Both flags start false and are set directly by callers, as SupportHelpersTest does.
     */
    public boolean started;
    public boolean finished;
    public Configuration configuration;

    /**
     * A session whose impressions nobody reports.
     */
    public TrackingSession() {
        this(ImpressionOwner.NONE);
    }

    public TrackingSession(ImpressionOwner impressionOwner) {
        this.configuration = new Configuration(impressionOwner);
    }

    /**
     * Settings fixed when the session is created.
     */
    public static class Configuration {
        public ImpressionOwner impressionOwner;

        public Configuration(ImpressionOwner impressionOwner) {
            this.impressionOwner = impressionOwner;
        }
    }
}
