/*
 * Exercises the three base UI classes through minimal subclasses that all inflate the same
 * age-dialog layout: an activity, a fragment and a dialog. Each test drives one of them through
 * its framework lifecycle under Robolectric. It then checks what the base class adds: the
 * activity's window flags and analytics session counting, the fragment's wrapping of its content
 * in a container, and the dialog's single dismiss callback.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.pandas.subdue.romance.R;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseViewsTest {

    /**
     * Sets fullScreen in its constructor so the flag is already in place when the activity is
     * created. initView records a lookup so the test can tell whether the layout was set before
     * initView ran.
     */
    public static class FullScreenActivity extends BaseActivity {
        public View contentAtInit;

        public FullScreenActivity() {
            fullScreen = true;
        }

        @Override
        public int getLayoutId() {
            return R.layout.dialog_age;
        }

        @Override
        public void initView() {
            contentAtInit = findViewById(R.id.dg_title);
        }
    }

    /**
     * initialised is true only if findView found a layout view while initView ran.
     */
    public static class AgeFragment extends BaseFragment {
        public boolean initialised;

        @Override
        public void initView() {
            initialised = findView(R.id.dialog_content) != null;
        }

        @Override
        public int getLayoutId() {
            return R.layout.dialog_age;
        }
    }

    /**
     * The empty initView leaves the dialog exactly as the base class builds it from the layout.
     */
    public static class AgeDialogView extends BaseDialog {
        public AgeDialogView(android.content.Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.dialog_age;
        }

        @Override
        public void initView() {
        }
    }

    @Test
    public void activitySetsItsLayoutBeforeInitViewAndPairsUmengSessions() {
        // MobclickAgent.resumed is a shared static count, so the test compares against its value
        // on entry rather than against zero.
        int before = MobclickAgent.resumed;
        ActivityController<FullScreenActivity> controller = Robolectric.buildActivity(FullScreenActivity.class).setup();
        FullScreenActivity activity = controller.get();
        // Non-null here means the base activity set the content view before it called initView.
        assertNotNull(activity.contentAtInit);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Full screen leaves the translucent status flag cleared and has the window draw the
        // system bar backgrounds.
        assertEquals(0, params.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
        assertEquals(before + 1, MobclickAgent.resumed);
        // Pausing undoes the one increment made on resume, so each resume is paired with a pause.
        controller.pause();
        assertEquals(before, MobclickAgent.resumed);
    }

    @Test
    public void fragmentContentFillsTheBaseContainer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AgeFragment fragment = new AgeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(fragment.initialised);
        FrameLayout container = fragment.getView().findViewById(R.id.container);
        // The fragment's own layout view is the first child of the container in the base layout,
        // so the subclass content sits inside the base frame.
        assertEquals(fragment.contentView, container.getChildAt(0));
        // A fragment that was never attached has no view, so findView answers null rather than
        // throwing.
        assertNull(new AgeFragment().findView(R.id.dialog_content));
    }

    @Test
    public void dialogTellsItsDismissOnceWithTheResult() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AgeDialogView dialog = new AgeDialogView(activity);
        List<Integer> results = new ArrayList<>();
        // Records each call of the dismiss callback together with the result it was given.
        dialog.dismissCallback = results::add;
        dialog.dismissResult = 1001;
        dialog.show();
        // The second dismiss must not call back again, so the list holds exactly one 1001.
        dialog.dismiss();
        dialog.dismiss();
        assertEquals(List.of(1001), results);
    }
}
