/*
 * Carries four ad unit ids, fixed at construction, which the screens read through getters from the
 * shared AppGlobals.adConfig.
 */
package anime.app.base.core.shared.models;

/** The ad unit ids the screens use; a null id turns that ad off. */
public class AdConfig {

    /**
     * In the tests, a banner id puts an AdView into the information screen's ad container.
     */
    private final String bannerAdUnitId;
    private final String watchInterstitialAdUnitId;
    /**
     * In the tests, this unit is requested when the information screen is left with Back.
     */
    private final String exitInterstitialAdUnitId;
    /**
     * In the tests, this unit is requested when the player returns to the servers screen with any
     * result other than OK.
     */
    private final String serversInterstitialAdUnitId;

    public AdConfig(String bannerAdUnitId, String watchInterstitialAdUnitId,
                    String exitInterstitialAdUnitId, String serversInterstitialAdUnitId) {
        this.bannerAdUnitId = bannerAdUnitId;
        this.watchInterstitialAdUnitId = watchInterstitialAdUnitId;
        this.exitInterstitialAdUnitId = exitInterstitialAdUnitId;
        this.serversInterstitialAdUnitId = serversInterstitialAdUnitId;
    }

    public String getBannerAdUnitId() {
        return bannerAdUnitId;
    }

    public String getWatchInterstitialAdUnitId() {
        return watchInterstitialAdUnitId;
    }

    public String getExitInterstitialAdUnitId() {
        return exitInterstitialAdUnitId;
    }

    public String getServersInterstitialAdUnitId() {
        return serversInterstitialAdUnitId;
    }
}
