/* Stand-in for deanwild MaterialShowcaseView (uk.co.deanwild.materialshowcaseview), which no
   registry serves: showcases shown one after the other, each when the one before is dismissed;
   the whole sequence shows once per id. */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;

import java.util.LinkedList;
import java.util.Queue;

/**
 * The id is marked fired before the first showcase shows, so a sequence cut short never resumes;
 * the library saves progress after each item and resumes from there.
 */
public class MaterialShowcaseSequence {

    private final Activity activity;
    private final String sequenceId;
    private final Queue<MaterialShowcaseView> items = new LinkedList<>();
    private ShowcaseConfig config = new ShowcaseConfig();

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView item) {
        items.add(item);
        return this;
    }

    public void start() {
        if (PrefsManager.hasFired(activity, sequenceId)) {
            return;
        }
        PrefsManager.setFired(activity, sequenceId);
        showNext();
    }

    private void showNext() {
        MaterialShowcaseView next = items.poll();
        if (next == null) {
            return;
        }
        next.setOnDismissed(new Runnable() {
            @Override
            public void run() {
                showNext();
            }
        });
        next.show(activity, config.getDelay());
    }
}
