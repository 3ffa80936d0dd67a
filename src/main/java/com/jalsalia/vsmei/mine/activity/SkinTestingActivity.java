/*
 * Runs one skin test questionnaire of the type named in the intent extra, showing one question per
 * screen. onCreate reads the DATA_TYPE and fetches its question set from SkinTestManager, and it
 * finishes at once if either is missing. Otherwise initView wires the listeners and shows question
 * 0. Picking an option records a SkinTestScoreModel at that question's index in testResultList and
 * moves on. The previous-question button steps back, and showSection re-checks the stored answer.
 * After the last question, currentTestFinish sums the chosen scores, saves them through
 * SkinTestManager and opens the result screen, while back and exit go through a confirm dialog.
 */
package com.jalsalia.vsmei.mine.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.mine.manager.SkinTestManager;
import com.jalsalia.vsmei.mine.manager.SkinTestManager.DATA_TYPE;
import com.jalsalia.vsmei.mine.model.model.SkinTestQuesModel;
import com.jalsalia.vsmei.mine.model.model.SkinTestQuesModel.QuestionListsEntity;
import com.jalsalia.vsmei.mine.model.model.SkinTestQuesModel.QuestionListsEntity.OptionsEntity.OtionsEntity;
import com.jalsalia.vsmei.mine.model.model.SkinTestScoreModel;

import java.util.ArrayList;
import java.util.List;

public class SkinTestingActivity extends BaseActivity implements OnClickListener {

	@InjectView(R.id.titlebar_left_tv)
	TextView titleLeft;
	@InjectView(R.id.titlebar_left_icon)
	ImageView titleLeftIcon;
	@InjectView(R.id.titlebar_title_tv)
	TextView titleCenter;
	@InjectView(R.id.titlebar_right_tv)
	TextView titleRight;

	@InjectView(R.id.skintest_section_title)
	TextView skinTestSectionTitle;
	@InjectView(R.id.skintest_section_content_a)
	RadioButton skinTestSectionContentA;
	@InjectView(R.id.skintest_section_content_b)
	RadioButton skinTestSectionContentB;
	@InjectView(R.id.skintest_section_content_c)
	RadioButton skinTestSectionContentC;
	@InjectView(R.id.skintest_section_content_d)
	RadioButton skinTestSectionContentD;
	@InjectView(R.id.skintest_section_content_e)
	RadioButton skinTestSectionContentE;
	@InjectView(R.id.skintest_section_content_a_text)
	TextView skinTestSectionContentAA;
	@InjectView(R.id.skintest_section_content_b_text)
	TextView skinTestSectionContentBB;
	@InjectView(R.id.skintest_section_content_c_text)
	TextView skinTestSectionContentCC;
	@InjectView(R.id.skintest_section_content_d_text)
	TextView skinTestSectionContentDD;
	@InjectView(R.id.skintest_section_content_e_text)
	TextView skinTestSectionContentEE;
	@InjectView(R.id.skintest_section_content_a_container)
	View skinTestSectionContentAContainer;
	@InjectView(R.id.skintest_section_content_b_container)
	View skinTestSectionContentBContainer;
	@InjectView(R.id.skintest_section_content_c_container)
	View skinTestSectionContentCContainer;
	@InjectView(R.id.skintest_section_content_d_container)
	View skinTestSectionContentDContainer;
	@InjectView(R.id.skintest_section_content_e_container)
	View skinTestSectionContentEContainer;

	@InjectView(R.id.skintest_progress_indicator)
	ProgressBar testProgressIndicator;

	/**
	 * Test category from the launching intent. It chooses both the question set and the title, and
	 * it is the key under which the total score is saved.
	 */
	private DATA_TYPE dataType;
	/**
	 * Question set for dataType. Its question_lists sets the progress max, the valid index range
	 * and the point at which the test ends.
	 */
	private SkinTestQuesModel model;

	/**
	 * Chosen answers indexed by question, so entry i holds the answer to question i. record keeps
	 * this true by replacing an entry in place when a question is answered again.
	 */
	private List<SkinTestScoreModel> testResultList = new ArrayList<SkinTestScoreModel>();
	/**
	 * Index of the question on screen. It holds -1 only until initView sets it to 0.
	 */
	private int currentPosition = -1;
	private int totalSectionCount = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skin_testing_layout);
		ButterKnife.inject(this);
		if (getIntent().getSerializableExtra(
				SkinTestManager.TESTING_PAGE_EXCHANGE_KEY) != null) {
			dataType = (DATA_TYPE) getIntent().getSerializableExtra(
					SkinTestManager.TESTING_PAGE_EXCHANGE_KEY);
		}

		// Without the extra, or without test data for its type, the activity closes before any
		// view is filled. initView can therefore assume that dataType and model are both non-null.
		if (dataType == null) {
			finish();
		} else {
			model = SkinTestManager.getInstance().getTestData(dataType);
			if (model == null) {
				finish();
			} else {
				initView();
			}
		}
	}

	private void initView() {
		skinTestSectionContentA
				.setOnClickListener(onSkinTestSectionClickListener);
		skinTestSectionContentB
				.setOnClickListener(onSkinTestSectionClickListener);
		skinTestSectionContentC
				.setOnClickListener(onSkinTestSectionClickListener);
		skinTestSectionContentD
				.setOnClickListener(onSkinTestSectionClickListener);
		skinTestSectionContentE
				.setOnClickListener(onSkinTestSectionClickListener);

		// Only the title changes per type. An unlisted type keeps the layout's default title.
		switch (dataType) {
		case TYPE_OILY:
			titleCenter.setText(R.string.skintest_oily);
			break;
		case TYPE_SENSIBILITY:
			titleCenter.setText(R.string.skintest_sensibility);
			break;
		case TYPE_PIGMENT:
			titleCenter.setText(R.string.skintest_pigment);
			break;
		case TYPE_COMPACTNESS:
			titleCenter.setText(R.string.skintest_compactness);
			break;
		default:
			break;
		}

		// Keeps an index that is already set. On the normal first pass this moves the index from
		// -1 to the first question.
		if (currentPosition == -1) {
			currentPosition = 0;
		}

		titleLeft.setOnClickListener(this);
		titleLeftIcon.setOnClickListener(this);
		titleRight.setOnClickListener(this);

		// The max equals the question count, and showSection sets progress to index + 1. With 5
		// questions, index 2 shows 3 of 5, and the last question fills the bar.
		testProgressIndicator.setMax(model.getQuestion_lists().size());
		showSection();
	}

	private void showSection() {
		if (currentPosition > model.getQuestion_lists().size()) {
			finish();
		} else {
			testProgressIndicator.setProgress(currentPosition + 1);
			// On the first question there is nothing to go back to, so only the exit icon shows.
			// Later questions swap it for the previous-question text and the right-hand exit text.
			if (currentPosition == 0) {
				titleLeft.setVisibility(View.GONE);
				titleLeftIcon.setVisibility(View.VISIBLE);
				titleRight.setVisibility(View.GONE);
			} else {
				titleRight.setVisibility(View.VISIBLE);
				titleLeft.setVisibility(View.VISIBLE);
				titleLeftIcon.setVisibility(View.GONE);
				titleLeft.setText("上一题");
			}
			QuestionListsEntity questionEntity = model.getQuestion_lists().get(
					currentPosition);
			skinTestSectionTitle.setText(questionEntity.getQuestion_detail());

			// Each of the options A to E is optional. A present option shows its container, puts
			// its description on both the text view and the radio button, then adjusts line
			// spacing. An absent option hides its container and blanks the companion text.
			if (questionEntity.getOptions().getA() != null) {
				skinTestSectionContentAContainer.setVisibility(View.VISIBLE);
				skinTestSectionContentAA.setText(questionEntity.getOptions()
						.getA().getDescribtion());
				skinTestSectionContentA.setText(questionEntity.getOptions()
						.getA().getDescribtion());
				setLineSpacing(skinTestSectionContentAA,
						skinTestSectionContentA);
			} else {
				skinTestSectionContentAContainer.setVisibility(View.GONE);
				skinTestSectionContentAA.setText("");
			}
			if (questionEntity.getOptions().getB() != null) {
				skinTestSectionContentBContainer.setVisibility(View.VISIBLE);
				skinTestSectionContentBB.setText(questionEntity.getOptions()
						.getB().getDescribtion());
				skinTestSectionContentB.setText(questionEntity.getOptions()
						.getB().getDescribtion());
				setLineSpacing(skinTestSectionContentBB,
						skinTestSectionContentB);
			} else {
				skinTestSectionContentBContainer.setVisibility(View.GONE);
				skinTestSectionContentBB.setText("");
			}
			if (questionEntity.getOptions().getC() != null) {
				skinTestSectionContentCContainer.setVisibility(View.VISIBLE);
				skinTestSectionContentCC.setText(questionEntity.getOptions()
						.getC().getDescribtion());
				skinTestSectionContentC.setText(questionEntity.getOptions()
						.getC().getDescribtion());
				setLineSpacing(skinTestSectionContentCC,
						skinTestSectionContentC);
			} else {
				skinTestSectionContentCContainer.setVisibility(View.GONE);
				skinTestSectionContentCC.setText("");
			}
			if (questionEntity.getOptions().getD() != null) {
				skinTestSectionContentDContainer.setVisibility(View.VISIBLE);
				skinTestSectionContentDD.setText(questionEntity.getOptions()
						.getD().getDescribtion());
				skinTestSectionContentD.setText(questionEntity.getOptions()
						.getD().getDescribtion());
				setLineSpacing(skinTestSectionContentDD,
						skinTestSectionContentD);
			} else {
				skinTestSectionContentDContainer.setVisibility(View.GONE);
				skinTestSectionContentDD.setText("");
			}
			if (questionEntity.getOptions().getE() != null) {
				skinTestSectionContentEContainer.setVisibility(View.VISIBLE);
				skinTestSectionContentEE.setText(questionEntity.getOptions()
						.getE().getDescribtion());
				skinTestSectionContentE.setText(questionEntity.getOptions()
						.getE().getDescribtion());
				setLineSpacing(skinTestSectionContentEE,
						skinTestSectionContentE);
			} else {
				skinTestSectionContentEContainer.setVisibility(View.GONE);
				skinTestSectionContentEE.setText("");
			}
			// Clears the check left from the question shown before, so a new question starts with
			// nothing selected.
			if (lastSelectBtn != null) {
				lastSelectBtn.setChecked(false);
			}
			// restore the answer already chosen for this question
			if (currentPosition + 1 <= testResultList.size()) {
				SkinTestScoreModel scoreModel = testResultList
						.get(currentPosition);
				if (scoreModel.selectEntity.equals(questionEntity
						.getOptions().getA())) {
					skinTestSectionContentA.setChecked(true);
					lastSelectBtn = skinTestSectionContentA;
					lastSelectBtn = skinTestSectionContentA;
				} else if (scoreModel.selectEntity.equals(questionEntity
						.getOptions().getB())) {
					skinTestSectionContentB.setChecked(true);
					lastSelectBtn = skinTestSectionContentB;
				} else if (scoreModel.selectEntity.equals(questionEntity
						.getOptions().getC())) {
					skinTestSectionContentC.setChecked(true);
					lastSelectBtn = skinTestSectionContentC;
				} else if (scoreModel.selectEntity.equals(questionEntity
						.getOptions().getD())) {
					skinTestSectionContentD.setChecked(true);
					lastSelectBtn = skinTestSectionContentD;
				} else if (scoreModel.selectEntity.equals(questionEntity
						.getOptions().getE())) {
					skinTestSectionContentE.setChecked(true);
					lastSelectBtn = skinTestSectionContentE;
				}
			}
		}
	}

	/**
	 * Stores an answer at its question index. If sequence is below the list size, the old entry is
	 * removed and the new one is inserted at the same index; for example, size 3 and sequence 1
	 * replaces entry 1. Otherwise the answer is appended, which lands at index sequence because a
	 * question is reached going forward only by answering the one before.
	 */
	private void record(final SkinTestScoreModel scoreModel) {
		if (scoreModel.sequence + 1 <= testResultList.size()) {
			testResultList.remove(scoreModel.sequence);
			testResultList.add(scoreModel.sequence, scoreModel);
		} else {
			testResultList.add(scoreModel);
		}
	}

	/**
	 * Radio button checked most recently. Each option click and each showSection unchecks it
	 * first, so only one option looks checked at a time.
	 */
	RadioButton lastSelectBtn;
	private final OnClickListener onSkinTestSectionClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (lastSelectBtn != null) {
				lastSelectBtn.setChecked(false);
			}
			OtionsEntity selectEntity = null;
			// Captures the index before goNextQuestion changes currentPosition.
			int sequence = currentPosition;
			switch (v.getId()) {
			case R.id.skintest_section_content_a:
				lastSelectBtn = skinTestSectionContentA;
				selectEntity = model.getQuestion_lists().get(currentPosition)
						.getOptions().getA();
				break;
			case R.id.skintest_section_content_b:
				lastSelectBtn = skinTestSectionContentB;
				selectEntity = model.getQuestion_lists().get(currentPosition)
						.getOptions().getB();
				break;
			case R.id.skintest_section_content_c:
				lastSelectBtn = skinTestSectionContentC;
				selectEntity = model.getQuestion_lists().get(currentPosition)
						.getOptions().getC();
				break;
			case R.id.skintest_section_content_d:
				lastSelectBtn = skinTestSectionContentD;
				selectEntity = model.getQuestion_lists().get(currentPosition)
						.getOptions().getD();
				break;
			case R.id.skintest_section_content_e:
				lastSelectBtn = skinTestSectionContentE;
				selectEntity = model.getQuestion_lists().get(currentPosition)
						.getOptions().getE();
				break;
			default:
				break;
			}
			// A null entity, from an unmatched id or an absent option, records nothing but still
			// advances. The local named model shadows the question-set field, which is why the
			// next check uses SkinTestingActivity.this.model.
			if (selectEntity != null) {
				SkinTestScoreModel model = new SkinTestScoreModel();
				model.selectEntity = selectEntity;
				model.sequence = sequence;
				record(model);
			}
			// With 10 questions, answering index 8 moves to index 9. Answering index 9 fails the
			// test 10 < 10 and ends the questionnaire.
			if (sequence + 1 < SkinTestingActivity.this.model
					.getQuestion_lists().size()) {
				goNextQuestion();
			} else {
				currentTestFinish();
			}
		}
	};

	/**
	 * Advances the index and redraws only while it is still inside the question list.
	 */
	private void goNextQuestion() {
		currentPosition++;
		if (currentPosition < model.getQuestion_lists().size()) {
			showSection();
		}
	}

	/**
	 * Steps the index back and redraws only while it stays non-negative.
	 */
	private void goPreviousQuestion() {
		currentPosition--;
		if (currentPosition >= 0) {
			showSection();
		}
	}

	/**
	 * Adds up the score of every recorded answer. A question answered twice counts once, because
	 * record replaced the earlier answer. The total is saved under dataType before the result
	 * screen opens and this activity closes.
	 */
	private void currentTestFinish() {
		float totalScore = 0;
		for (SkinTestScoreModel model : testResultList) {
			totalScore += model.selectEntity.getScore();
		}
		SkinTestManager.getInstance().saveTestResult(dataType, totalScore);
		SkinTestManager.getInstance().goTestResultActivity(this, dataType);
		finish();
	}

	/**
	 * Only the left button finishes the activity. The right button gets no listener, so choosing
	 * it leaves the test open at the current question.
	 */
	private void showExitDialog() {
		CustomDialogBuilder dialog = new CustomDialogBuilder(this);
		dialog.text("还有几秒就完成啦，真的不看看结果再走么？？");
		dialog.leftBtn("残忍地走了", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		}).rightBtn("再做做", null).build().show();
	}

	/**
	 * Gives an option slightly looser line spacing when its text would not fit on one line. The
	 * limit is the screen width minus DeviceUtil.dip2px(66), and the text is measured with the
	 * text view's own paint. For example, if the screen width is 1080 and dip2px(66) returns 198,
	 * the limit is 882, so a description 950 wide gets a 1.1 multiplier on both views and one 600
	 * wide gets 1. Setting 1 explicitly matters because the same views are reused for every
	 * question.
	 */
	private void setLineSpacing(TextView tv, RadioButton rb) {
		float textWidth = DeviceUtil.getScreenWidth();
		textWidth -= DeviceUtil.dip2px(66);
		CharSequence s = tv.getText();
		float trueLength = tv.getPaint().measureText(s, 0, s.length());

		if (trueLength > textWidth) {
			tv.setLineSpacing(0, (float) 1.1);
			rb.setLineSpacing(0, (float) 1.1);
		} else {
			tv.setLineSpacing(0, 1);
			rb.setLineSpacing(0, 1);
		}
	}

	/**
	 * The previous-question text steps back one question. The right-hand text and the left icon,
	 * which shows only on the first question, both ask for confirmation before leaving.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_left_tv:
			goPreviousQuestion();
			break;
		case R.id.titlebar_right_tv:
		case R.id.titlebar_left_icon:
			showExitDialog();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and turned into the exit confirmation, so it never closes the test
		// directly. Other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
