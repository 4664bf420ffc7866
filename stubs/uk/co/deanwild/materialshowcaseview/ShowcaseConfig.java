/* Stand-in for deanwild MaterialShowcaseView (uk.co.deanwild.materialshowcaseview), which no
   registry serves: settings shared by the showcases of a sequence. */
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {

    /**
     * Only the delay is kept; the library's config also holds colours and shape.
     */
    private long delay;

    /** Wait before each showcase of a sequence shows, in ms. */
    public void setDelay(long delay) {
        this.delay = delay;
    }

    long getDelay() {
        return delay;
    }
}
