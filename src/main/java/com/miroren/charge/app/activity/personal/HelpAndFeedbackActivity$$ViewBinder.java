/*
 * Connects the fields and click handling of HelpAndFeedbackActivity to the views of a layout, then
 * later releases those fields. The bind method looks up each view id through the given finder,
 * casts the view to the field's declared type and stores it on the target. Some of those views
 * also get a click listener. Every listener forwards to the target's single onClick(View) method,
 * which branches on the view id. The unbind method reverses only the field assignments. The target
 * must be bound before any of its view fields are read, and those fields are null again after
 * unbind.
 */
package com.miroren.charge.app.activity.personal;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;
import com.miroren.charge.app.weight.ClearEditText;
import com.miroren.charge.app.weight.SquareRelativeLayout2;

/**
 * T is bounded by HelpAndFeedbackActivity so that bind and unbind can assign its package-visible
 * view fields directly, with no reflection. The same binder works for any subclass of that
 * activity.
 */
public class HelpAndFeedbackActivity$$ViewBinder<T extends com.miroren.charge.app.activity.personal.HelpAndFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view takes the same two steps: first findRequiredView, then castView. The quoted
   * description passed to both calls names the field or method the view serves, so that when a
   * lookup or cast fails, the finder can report which binding broke. The source object is opaque
   * here; the finder alone decides how an id is resolved against it.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single local variable is reused for every lookup. Each listener is attached right after
    // its own lookup, before the variable is overwritten by the next findRequiredView call, so the
    // order of those statements matters.
    View view;
    // A required lookup means a layout that lacks this id makes bind fail at once, rather than
    // leaving the field null for a later crash.
    view = finder.findRequiredView(source, R.id.problem_supplement_edit, "field 'problemSupplementEdit'");
    // The cast goes to EditText, so the view with this id in the layout must be an EditText or a
    // subclass. Otherwise castView fails, with the description naming problemSupplementEdit.
    target.problemSupplementEdit = (EditText) finder.castView(view, R.id.problem_supplement_edit, "field 'problemSupplementEdit'");
    // This description mentions both the field and the method because the view is stored on the
    // target and also given a click listener.
    view = finder.findRequiredView(source, R.id.camera_layout, "field 'cameraLayout' and method 'onClick'");
    // The layout's camera_layout view must be a SquareRelativeLayout2 for this cast to succeed.
    target.cameraLayout = (SquareRelativeLayout2) finder.castView(view, R.id.camera_layout, "field 'cameraLayout'");
    // ButterKnife's DebouncingOnClickListener ignores a tap that arrives while a previously
    // handled debounced click has not yet been re-enabled on the main thread. Rapid double taps
    // therefore reach onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener in this method calls the same target.onClick. Adding a clickable view
          // means wiring it here and also adding a matching case to the activity's switch on view
          // id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.device_address_tv, "field 'deviceAddressTv'");
    target.deviceAddressTv = (TextView) finder.castView(view, R.id.device_address_tv, "field 'deviceAddressTv'");
    // The navigation row is stored as a PercentRelativeLayout and made clickable. In the activity,
    // its click is what may start the location permission request.
    view = finder.findRequiredView(source, R.id.device_navigation_layout, "field 'deviceNavigationLayout' and method 'onClick'");
    target.deviceNavigationLayout = (PercentRelativeLayout) finder.castView(view, R.id.device_navigation_layout, "field 'deviceNavigationLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The submit button is both stored and clickable. The activity toggles its enabled state, and
    // a disabled button receives no clicks, so this listener only fires once the form is complete.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = (Button) finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The title text and the right-hand icon of the top bar are plain fields with no listener. The
    // activity sets their text and image during initView.
    view = finder.findRequiredView(source, R.id.middle_text_tv, "field 'middleTextTv'");
    target.middleTextTv = (TextView) finder.castView(view, R.id.middle_text_tv, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.right_iv, "field 'rightIv'");
    target.rightIv = (ImageView) finder.castView(view, R.id.right_iv, "field 'rightIv'");
    // topView is kept as a field so that the activity can reset its background alpha on every
    // resume.
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = (RelativeLayout) finder.castView(view, R.id.topView, "field 'topView'");
    // The photo image and the camera placeholder image are swapped by the activity's changePhoto,
    // depending on whether a photo path is set.
    view = finder.findRequiredView(source, R.id.photo_iv, "field 'photoIv'");
    target.photoIv = (ImageView) finder.castView(view, R.id.photo_iv, "field 'photoIv'");
    view = finder.findRequiredView(source, R.id.camera_iv, "field 'cameraIv'");
    target.cameraIv = (ImageView) finder.castView(view, R.id.camera_iv, "field 'cameraIv'");
    // From here on, each expandable question row contributes a pair of fields: an arrow ImageView
    // and an answer TextView. The activity's onClick flips both of them together.
    view = finder.findRequiredView(source, R.id.common_problem_first_right_iv, "field 'commonProblemFirstRightIv'");
    target.commonProblemFirstRightIv = (ImageView) finder.castView(view, R.id.common_problem_first_right_iv, "field 'commonProblemFirstRightIv'");
    view = finder.findRequiredView(source, R.id.common_problem1_example_tv, "field 'commonProblem1ExampleTv'");
    target.commonProblem1ExampleTv = (TextView) finder.castView(view, R.id.common_problem1_example_tv, "field 'commonProblem1ExampleTv'");
    view = finder.findRequiredView(source, R.id.common_problem_second_right_iv, "field 'commonProblemSecondRightIv'");
    target.commonProblemSecondRightIv = (ImageView) finder.castView(view, R.id.common_problem_second_right_iv, "field 'commonProblemSecondRightIv'");
    view = finder.findRequiredView(source, R.id.common_problem2_example_tv, "field 'commonProblem2ExampleTv'");
    target.commonProblem2ExampleTv = (TextView) finder.castView(view, R.id.common_problem2_example_tv, "field 'commonProblem2ExampleTv'");
    view = finder.findRequiredView(source, R.id.common_problem_third_right_iv, "field 'commonProblemThirdRightIv'");
    target.commonProblemThirdRightIv = (ImageView) finder.castView(view, R.id.common_problem_third_right_iv, "field 'commonProblemThirdRightIv'");
    view = finder.findRequiredView(source, R.id.common_problem3_example_tv, "field 'commonProblem3ExampleTv'");
    target.commonProblem3ExampleTv = (TextView) finder.castView(view, R.id.common_problem3_example_tv, "field 'commonProblem3ExampleTv'");
    // The contact phone field is cast to ClearEditText, so the layout must use that widget for
    // this id.
    view = finder.findRequiredView(source, R.id.comtact_phone_edit, "field 'comtactPhoneEdit'");
    target.comtactPhoneEdit = (ClearEditText) finder.castView(view, R.id.comtact_phone_edit, "field 'comtactPhoneEdit'");
    // The six problem-type views are each stored and made clickable. The activity treats them as a
    // single-choice group.
    view = finder.findRequiredView(source, R.id.proble_type1_tv, "field 'probleType1Tv' and method 'onClick'");
    target.probleType1Tv = (TextView) finder.castView(view, R.id.proble_type1_tv, "field 'probleType1Tv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.proble_type2_tv, "field 'probleType2Tv' and method 'onClick'");
    target.probleType2Tv = (TextView) finder.castView(view, R.id.proble_type2_tv, "field 'probleType2Tv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.proble_type3_tv, "field 'probleType3Tv' and method 'onClick'");
    target.probleType3Tv = (TextView) finder.castView(view, R.id.proble_type3_tv, "field 'probleType3Tv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.proble_type4_tv, "field 'probleType4Tv' and method 'onClick'");
    target.probleType4Tv = (TextView) finder.castView(view, R.id.proble_type4_tv, "field 'probleType4Tv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.proble_type5_tv, "field 'probleType5Tv' and method 'onClick'");
    target.probleType5Tv = (TextView) finder.castView(view, R.id.proble_type5_tv, "field 'probleType5Tv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.proble_type6_tv, "field 'probleType6Tv' and method 'onClick'");
    target.probleType6Tv = (TextView) finder.castView(view, R.id.proble_type6_tv, "field 'probleType6Tv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The question rows run four to nine, then eleven, thirteen and fourteen. Ten and twelve are
    // not bound at all, so their ids do not need to exist in the layout.
    view = finder.findRequiredView(source, R.id.common_problem_four_right_iv, "field 'commonProblemFourRightIv'");
    target.commonProblemFourRightIv = (ImageView) finder.castView(view, R.id.common_problem_four_right_iv, "field 'commonProblemFourRightIv'");
    view = finder.findRequiredView(source, R.id.common_problem4_example_tv, "field 'commonProblem4ExampleTv'");
    target.commonProblem4ExampleTv = (TextView) finder.castView(view, R.id.common_problem4_example_tv, "field 'commonProblem4ExampleTv'");
    view = finder.findRequiredView(source, R.id.common_problem_five_right_iv, "field 'commonProblemFiveRightIv'");
    target.commonProblemFiveRightIv = (ImageView) finder.castView(view, R.id.common_problem_five_right_iv, "field 'commonProblemFiveRightIv'");
    view = finder.findRequiredView(source, R.id.common_problem5_example_tv, "field 'commonProblem5ExampleTv'");
    target.commonProblem5ExampleTv = (TextView) finder.castView(view, R.id.common_problem5_example_tv, "field 'commonProblem5ExampleTv'");
    view = finder.findRequiredView(source, R.id.common_problem_six_right_iv, "field 'commonProblemSixRightIv'");
    target.commonProblemSixRightIv = (ImageView) finder.castView(view, R.id.common_problem_six_right_iv, "field 'commonProblemSixRightIv'");
    view = finder.findRequiredView(source, R.id.common_problem6_example_tv, "field 'commonProblem6ExampleTv'");
    target.commonProblem6ExampleTv = (TextView) finder.castView(view, R.id.common_problem6_example_tv, "field 'commonProblem6ExampleTv'");
    view = finder.findRequiredView(source, R.id.common_problem_seven_right_iv, "field 'commonProblemSevenRightIv'");
    target.commonProblemSevenRightIv = (ImageView) finder.castView(view, R.id.common_problem_seven_right_iv, "field 'commonProblemSevenRightIv'");
    view = finder.findRequiredView(source, R.id.common_problem7_example_tv, "field 'commonProblem7ExampleTv'");
    target.commonProblem7ExampleTv = (TextView) finder.castView(view, R.id.common_problem7_example_tv, "field 'commonProblem7ExampleTv'");
    view = finder.findRequiredView(source, R.id.common_problem_eight_right_iv, "field 'commonProblemEightRightIv'");
    target.commonProblemEightRightIv = (ImageView) finder.castView(view, R.id.common_problem_eight_right_iv, "field 'commonProblemEightRightIv'");
    view = finder.findRequiredView(source, R.id.common_problem8_example_tv, "field 'commonProblem8ExampleTv'");
    target.commonProblem8ExampleTv = (TextView) finder.castView(view, R.id.common_problem8_example_tv, "field 'commonProblem8ExampleTv'");
    view = finder.findRequiredView(source, R.id.common_problem_nine_right_iv, "field 'commonProblemNineRightIv'");
    target.commonProblemNineRightIv = (ImageView) finder.castView(view, R.id.common_problem_nine_right_iv, "field 'commonProblemNineRightIv'");
    view = finder.findRequiredView(source, R.id.common_problem9_example_tv, "field 'commonProblem9ExampleTv'");
    target.commonProblem9ExampleTv = (TextView) finder.castView(view, R.id.common_problem9_example_tv, "field 'commonProblem9ExampleTv'");
    view = finder.findRequiredView(source, R.id.common_problem_eleven_right_iv, "field 'commonProblemElevenRightIv'");
    target.commonProblemElevenRightIv = (ImageView) finder.castView(view, R.id.common_problem_eleven_right_iv, "field 'commonProblemElevenRightIv'");
    view = finder.findRequiredView(source, R.id.common_problem11_example_tv, "field 'commonProblem11ExampleTv'");
    target.commonProblem11ExampleTv = (TextView) finder.castView(view, R.id.common_problem11_example_tv, "field 'commonProblem11ExampleTv'");
    view = finder.findRequiredView(source, R.id.common_problem_thirteen_right_iv, "field 'commonProblemThirteenRightIv'");
    target.commonProblemThirteenRightIv = (ImageView) finder.castView(view, R.id.common_problem_thirteen_right_iv, "field 'commonProblemThirteenRightIv'");
    view = finder.findRequiredView(source, R.id.common_problem13_example_tv, "field 'commonProblem13ExampleTv'");
    target.commonProblem13ExampleTv = (TextView) finder.castView(view, R.id.common_problem13_example_tv, "field 'commonProblem13ExampleTv'");
    view = finder.findRequiredView(source, R.id.common_problem_fourteen_right_iv, "field 'commonProblemFourteenRightIv'");
    target.commonProblemFourteenRightIv = (ImageView) finder.castView(view, R.id.common_problem_fourteen_right_iv, "field 'commonProblemFourteenRightIv'");
    view = finder.findRequiredView(source, R.id.common_problem14_example_tv, "field 'commonProblem14ExampleTv'");
    target.commonProblem14ExampleTv = (TextView) finder.castView(view, R.id.common_problem14_example_tv, "field 'commonProblem14ExampleTv'");
    // The row containers for questions four onward are kept as fields and also receive listeners.
    // Their expanded state lives in the view's own selected flag, not in a field.
    view = finder.findRequiredView(source, R.id.common_problem_four_layout, "field 'commonProblemFourLayout' and method 'onClick'");
    target.commonProblemFourLayout = (RelativeLayout) finder.castView(view, R.id.common_problem_four_layout, "field 'commonProblemFourLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.common_problem_five_layout, "field 'commonProblemFiveLayout' and method 'onClick'");
    target.commonProblemFiveLayout = (RelativeLayout) finder.castView(view, R.id.common_problem_five_layout, "field 'commonProblemFiveLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.common_problem_six_layout, "field 'commonProblemSixLayout' and method 'onClick'");
    target.commonProblemSixLayout = (RelativeLayout) finder.castView(view, R.id.common_problem_six_layout, "field 'commonProblemSixLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.common_problem_seven_layout, "field 'commonProblemSevenLayout' and method 'onClick'");
    target.commonProblemSevenLayout = (RelativeLayout) finder.castView(view, R.id.common_problem_seven_layout, "field 'commonProblemSevenLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.common_problem_eight_layout, "field 'commonProblemEightLayout' and method 'onClick'");
    target.commonProblemEightLayout = (RelativeLayout) finder.castView(view, R.id.common_problem_eight_layout, "field 'commonProblemEightLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.common_problem_nine_layout, "field 'commonProblemNineLayout' and method 'onClick'");
    target.commonProblemNineLayout = (RelativeLayout) finder.castView(view, R.id.common_problem_nine_layout, "field 'commonProblemNineLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.common_problem_eleven_layout, "field 'commonProblemElevenLayout' and method 'onClick'");
    target.commonProblemElevenLayout = (RelativeLayout) finder.castView(view, R.id.common_problem_eleven_layout, "field 'commonProblemElevenLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.common_problem_thirteen_layout, "field 'commonProblemThirteenLayout' and method 'onClick'");
    target.commonProblemThirteenLayout = (RelativeLayout) finder.castView(view, R.id.common_problem_thirteen_layout, "field 'commonProblemThirteenLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.common_problem_fourteen_layout, "field 'commonProblemFourteenLayout' and method 'onClick'");
    target.commonProblemFourteenLayout = (RelativeLayout) finder.castView(view, R.id.common_problem_fourteen_layout, "field 'commonProblemFourteenLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Rows one to three get a listener only. No field is assigned, so the description names only
    // the method, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.common_problem_first_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.common_problem_second_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.common_problem_third_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The back button is wired only for clicks. The activity maps its id to back().
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // This id is written as a numeric literal rather than an R.id constant. The activity's onClick
    // annotation and switch carry the same literal, so its click reaches the case that logs a
    // tracker event and opens the customer-service dialog. All three places must change together
    // if this id ever changes.
    view = finder.findRequiredView(source, 2131231559, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * unbind sets to null every field that bind assigned, and only those. Views that received just a
   * listener (the first three question rows, the back button and the numeric id) have no field
   * here. The listeners themselves are not removed.
   */
  @Override
  public void unbind(T target) {
    // Once this has run, any activity method that touches these fields (for example
    // changeSubmitBtnEnableStatus or changePhoto) will throw a NullPointerException if it is
    // called.
    target.problemSupplementEdit = null;
    target.cameraLayout = null;
    target.deviceAddressTv = null;
    target.deviceNavigationLayout = null;
    target.submitBtn = null;
    target.middleTextTv = null;
    target.rightIv = null;
    target.topView = null;
    target.photoIv = null;
    target.cameraIv = null;
    target.commonProblemFirstRightIv = null;
    target.commonProblem1ExampleTv = null;
    target.commonProblemSecondRightIv = null;
    target.commonProblem2ExampleTv = null;
    target.commonProblemThirdRightIv = null;
    target.commonProblem3ExampleTv = null;
    // comtactPhoneEdit is cleared along with the rest. The text watcher that initListener added to
    // it stays attached to the view.
    target.comtactPhoneEdit = null;
    target.probleType1Tv = null;
    target.probleType2Tv = null;
    target.probleType3Tv = null;
    target.probleType4Tv = null;
    target.probleType5Tv = null;
    target.probleType6Tv = null;
    target.commonProblemFourRightIv = null;
    target.commonProblem4ExampleTv = null;
    target.commonProblemFiveRightIv = null;
    target.commonProblem5ExampleTv = null;
    target.commonProblemSixRightIv = null;
    target.commonProblem6ExampleTv = null;
    target.commonProblemSevenRightIv = null;
    target.commonProblem7ExampleTv = null;
    target.commonProblemEightRightIv = null;
    target.commonProblem8ExampleTv = null;
    target.commonProblemNineRightIv = null;
    target.commonProblem9ExampleTv = null;
    target.commonProblemElevenRightIv = null;
    target.commonProblem11ExampleTv = null;
    target.commonProblemThirteenRightIv = null;
    target.commonProblem13ExampleTv = null;
    target.commonProblemFourteenRightIv = null;
    target.commonProblem14ExampleTv = null;
    // The row containers are cleared last, matching the order in which bind assigned them.
    target.commonProblemFourLayout = null;
    target.commonProblemFiveLayout = null;
    target.commonProblemSixLayout = null;
    target.commonProblemSevenLayout = null;
    target.commonProblemEightLayout = null;
    target.commonProblemNineLayout = null;
    target.commonProblemElevenLayout = null;
    target.commonProblemThirteenLayout = null;
    target.commonProblemFourteenLayout = null;
  }
}
