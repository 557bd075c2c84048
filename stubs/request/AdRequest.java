// Stand-in for an ad request of an ad service that is not rebuilt.
package request;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
