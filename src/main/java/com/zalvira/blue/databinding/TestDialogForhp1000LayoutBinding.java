/*
 * Binds the views of the test_dialog_forhp1000 layout to typed fields: a Switch, a nested binding
 * for the custom_test view, a LinearLayout, a send_value TextView, five Spinners and eleven
 * TextView/EditText pairs. inflate creates the view tree from the layout and hands its root to
 * bind. bind looks up each required id under that root, stops at the first one that is absent and
 * throws a NullPointerException naming it. When every lookup succeeds, bind passes all the views
 * to the private constructor, and the resulting references stay fixed for the life of the binding.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class TestDialogForhp1000LayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is typed as LinearLayout because bind casts
   * the root to that class, so callers get layout-specific methods without a cast of their own.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch checkbox;

  /**
   * Unlike the other fields, this holds the CoustmSetTestDialogViewLayoutBinding that bind built
   * from the custom_test view, not the View itself.
   */
  @NonNull
  public final CoustmSetTestDialogViewLayoutBinding customTest;

  @NonNull
  public final LinearLayout filterTest;

  @NonNull
  public final TextView sendValue;

  @NonNull
  public final Spinner spTestFourValue;

  @NonNull
  public final Spinner spTestOneValue;

  @NonNull
  public final Spinner spTestSevenValue;

  @NonNull
  public final Spinner spTestThreeValue;

  @NonNull
  public final Spinner spTestTwoValue;

  @NonNull
  public final TextView testEightTitle;

  @NonNull
  public final EditText testEightValue;

  @NonNull
  public final TextView testFiveTitle;

  @NonNull
  public final EditText testFiveValue;

  @NonNull
  public final TextView testFourTitle;

  @NonNull
  public final EditText testFourValue;

  @NonNull
  public final TextView testMultiple;

  @NonNull
  public final EditText testMultipleValue;

  @NonNull
  public final TextView testNineTitle;

  @NonNull
  public final EditText testNineValue;

  @NonNull
  public final TextView testOneTitle;

  @NonNull
  public final EditText testOneValue;

  @NonNull
  public final TextView testSevenTitle;

  @NonNull
  public final EditText testSevenValue;

  @NonNull
  public final TextView testSixTitle;

  @NonNull
  public final EditText testSixValue;

  @NonNull
  public final TextView testThreeTitle;

  @NonNull
  public final EditText testThreeValue;

  @NonNull
  public final TextView testTimer;

  @NonNull
  public final EditText testTimerValue;

  @NonNull
  public final TextView testTwoTitle;

  @NonNull
  public final EditText testTwoValue;

  /**
   * Private, so instances come only from bind, which has already checked every lookup for null
   * before it calls this constructor. The constructor itself only stores its arguments.
   */
  private TestDialogForhp1000LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Switch checkbox, @NonNull CoustmSetTestDialogViewLayoutBinding customTest,
      @NonNull LinearLayout filterTest, @NonNull TextView sendValue,
      @NonNull Spinner spTestFourValue, @NonNull Spinner spTestOneValue,
      @NonNull Spinner spTestSevenValue, @NonNull Spinner spTestThreeValue,
      @NonNull Spinner spTestTwoValue, @NonNull TextView testEightTitle,
      @NonNull EditText testEightValue, @NonNull TextView testFiveTitle,
      @NonNull EditText testFiveValue, @NonNull TextView testFourTitle,
      @NonNull EditText testFourValue, @NonNull TextView testMultiple,
      @NonNull EditText testMultipleValue, @NonNull TextView testNineTitle,
      @NonNull EditText testNineValue, @NonNull TextView testOneTitle,
      @NonNull EditText testOneValue, @NonNull TextView testSevenTitle,
      @NonNull EditText testSevenValue, @NonNull TextView testSixTitle,
      @NonNull EditText testSixValue, @NonNull TextView testThreeTitle,
      @NonNull EditText testThreeValue, @NonNull TextView testTimer,
      @NonNull EditText testTimerValue, @NonNull TextView testTwoTitle,
      @NonNull EditText testTwoValue) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.customTest = customTest;
    this.filterTest = filterTest;
    this.sendValue = sendValue;
    this.spTestFourValue = spTestFourValue;
    this.spTestOneValue = spTestOneValue;
    this.spTestSevenValue = spTestSevenValue;
    this.spTestThreeValue = spTestThreeValue;
    this.spTestTwoValue = spTestTwoValue;
    this.testEightTitle = testEightTitle;
    this.testEightValue = testEightValue;
    this.testFiveTitle = testFiveTitle;
    this.testFiveValue = testFiveValue;
    this.testFourTitle = testFourTitle;
    this.testFourValue = testFourValue;
    this.testMultiple = testMultiple;
    this.testMultipleValue = testMultipleValue;
    this.testNineTitle = testNineTitle;
    this.testNineValue = testNineValue;
    this.testOneTitle = testOneTitle;
    this.testOneValue = testOneValue;
    this.testSevenTitle = testSevenTitle;
    this.testSevenValue = testSevenValue;
    this.testSixTitle = testSixTitle;
    this.testSixValue = testSixValue;
    this.testThreeTitle = testThreeTitle;
    this.testThreeValue = testThreeValue;
    this.testTimer = testTimer;
    this.testTimerValue = testTimerValue;
    this.testTwoTitle = testTwoTitle;
    this.testTwoValue = testTwoValue;
  }

  /**
   * Narrows ViewBinding.getRoot's return type to LinearLayout and returns the same object on every
   * call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout attributes have no parent to resolve layout params
   * against, and the returned tree is attached to nothing.
   */
  @NonNull
  public static TestDialogForhp1000LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestDialogForhp1000LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false. A non-null parent still lets the inflater build
    // layout params for the root, and false keeps the return value the layout's own root rather
    // than parent, which bind needs.
    View root = inflater.inflate(R.layout.test_dialog_forhp1000_layout, parent, false);
    // Attaching is done by hand here instead. attachToParent true requires a non-null parent,
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing-view exception is thrown with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static TestDialogForhp1000LayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id`, so a missing view can be named below.
    int id;
    // The labelled block is left by break at the first lookup that returns null, and reaching its
    // end means every view was found. Lookups run in alphabetical order of id name, so if both
    // test_nine_value and test_two_value are absent, only test_nine_value is reported.
    missingId: {
      id = R.id.checkbox;
      // findChildViewById returns a generic type inferred from this local, so a view of another
      // class under the checkbox id fails here with ClassCastException instead of being reported
      // as missing.
      Switch checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.custom_test;
      // Kept as a plain View because it only feeds the nested bind below.
      View customTest = ViewBindings.findChildViewById(rootView, id);
      if (customTest == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining lookups, so anything it throws surfaces
      // ahead of a missing-id error for a later view such as filter_test.
      CoustmSetTestDialogViewLayoutBinding binding_customTest = CoustmSetTestDialogViewLayoutBinding.bind(customTest);

      id = R.id.filter_test;
      LinearLayout filterTest = ViewBindings.findChildViewById(rootView, id);
      if (filterTest == null) {
        break missingId;
      }

      id = R.id.send_value;
      TextView sendValue = ViewBindings.findChildViewById(rootView, id);
      if (sendValue == null) {
        break missingId;
      }

      id = R.id.sp_test_four_value;
      Spinner spTestFourValue = ViewBindings.findChildViewById(rootView, id);
      if (spTestFourValue == null) {
        break missingId;
      }

      id = R.id.sp_test_one_value;
      Spinner spTestOneValue = ViewBindings.findChildViewById(rootView, id);
      if (spTestOneValue == null) {
        break missingId;
      }

      id = R.id.sp_test_seven_value;
      Spinner spTestSevenValue = ViewBindings.findChildViewById(rootView, id);
      if (spTestSevenValue == null) {
        break missingId;
      }

      id = R.id.sp_test_three_value;
      Spinner spTestThreeValue = ViewBindings.findChildViewById(rootView, id);
      if (spTestThreeValue == null) {
        break missingId;
      }

      id = R.id.sp_test_two_value;
      Spinner spTestTwoValue = ViewBindings.findChildViewById(rootView, id);
      if (spTestTwoValue == null) {
        break missingId;
      }

      id = R.id.test_eight_title;
      TextView testEightTitle = ViewBindings.findChildViewById(rootView, id);
      if (testEightTitle == null) {
        break missingId;
      }

      id = R.id.test_eight_value;
      EditText testEightValue = ViewBindings.findChildViewById(rootView, id);
      if (testEightValue == null) {
        break missingId;
      }

      id = R.id.test_five_title;
      TextView testFiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (testFiveTitle == null) {
        break missingId;
      }

      id = R.id.test_five_value;
      EditText testFiveValue = ViewBindings.findChildViewById(rootView, id);
      if (testFiveValue == null) {
        break missingId;
      }

      id = R.id.test_four_title;
      TextView testFourTitle = ViewBindings.findChildViewById(rootView, id);
      if (testFourTitle == null) {
        break missingId;
      }

      id = R.id.test_four_value;
      EditText testFourValue = ViewBindings.findChildViewById(rootView, id);
      if (testFourValue == null) {
        break missingId;
      }

      id = R.id.test_multiple;
      TextView testMultiple = ViewBindings.findChildViewById(rootView, id);
      if (testMultiple == null) {
        break missingId;
      }

      id = R.id.test_multiple_value;
      EditText testMultipleValue = ViewBindings.findChildViewById(rootView, id);
      if (testMultipleValue == null) {
        break missingId;
      }

      id = R.id.test_nine_title;
      TextView testNineTitle = ViewBindings.findChildViewById(rootView, id);
      if (testNineTitle == null) {
        break missingId;
      }

      id = R.id.test_nine_value;
      EditText testNineValue = ViewBindings.findChildViewById(rootView, id);
      if (testNineValue == null) {
        break missingId;
      }

      id = R.id.test_one_title;
      TextView testOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (testOneTitle == null) {
        break missingId;
      }

      id = R.id.test_one_value;
      EditText testOneValue = ViewBindings.findChildViewById(rootView, id);
      if (testOneValue == null) {
        break missingId;
      }

      id = R.id.test_seven_title;
      TextView testSevenTitle = ViewBindings.findChildViewById(rootView, id);
      if (testSevenTitle == null) {
        break missingId;
      }

      id = R.id.test_seven_value;
      EditText testSevenValue = ViewBindings.findChildViewById(rootView, id);
      if (testSevenValue == null) {
        break missingId;
      }

      id = R.id.test_six_title;
      TextView testSixTitle = ViewBindings.findChildViewById(rootView, id);
      if (testSixTitle == null) {
        break missingId;
      }

      id = R.id.test_six_value;
      EditText testSixValue = ViewBindings.findChildViewById(rootView, id);
      if (testSixValue == null) {
        break missingId;
      }

      id = R.id.test_three_title;
      TextView testThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (testThreeTitle == null) {
        break missingId;
      }

      id = R.id.test_three_value;
      EditText testThreeValue = ViewBindings.findChildViewById(rootView, id);
      if (testThreeValue == null) {
        break missingId;
      }

      id = R.id.test_timer;
      TextView testTimer = ViewBindings.findChildViewById(rootView, id);
      if (testTimer == null) {
        break missingId;
      }

      id = R.id.test_timer_value;
      EditText testTimerValue = ViewBindings.findChildViewById(rootView, id);
      if (testTimerValue == null) {
        break missingId;
      }

      id = R.id.test_two_title;
      TextView testTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (testTwoTitle == null) {
        break missingId;
      }

      id = R.id.test_two_value;
      EditText testTwoValue = ViewBindings.findChildViewById(rootView, id);
      if (testTwoValue == null) {
        break missingId;
      }

      // The cast comes only after all lookups succeed, so a root that is not a LinearLayout gives
      // ClassCastException rather than a missing-view error. The arguments must follow the
      // constructor's parameter order exactly: many share a type, so a swap would still compile.
      return new TestDialogForhp1000LayoutBinding((LinearLayout) rootView, checkbox,
          binding_customTest, filterTest, sendValue, spTestFourValue, spTestOneValue,
          spTestSevenValue, spTestThreeValue, spTestTwoValue, testEightTitle, testEightValue,
          testFiveTitle, testFiveValue, testFourTitle, testFourValue, testMultiple,
          testMultipleValue, testNineTitle, testNineValue, testOneTitle, testOneValue,
          testSevenTitle, testSevenValue, testSixTitle, testSixValue, testThreeTitle,
          testThreeValue, testTimer, testTimerValue, testTwoTitle, testTwoValue);
    }
    // id still holds the failing lookup's id, because each break follows its own assignment
    // directly. getResourceName turns that id into the full package:type/entry form for the
    // message. This local and the block label share the name missingId, which Java allows because
    // labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
