// Stand-in for the ad sizes of an ad service that is not rebuilt.
package adformat;

public enum AdSizes {
    BANNER
}
