/*
 * Lists the ad mediation platforms, each with a numeric code held in a public, non-final field.
 */
package ad.model;

public enum AdPlatform {
    Auto(0),
    TopOn(1),
    GroMore(2);
    public int code;

    AdPlatform(int code) {
        this.code = code;
    }

}
