/*
 * Runs the search entry screen. It shows local search history while the input is empty and server
 * suggestions while it holds text, then saves the chosen term and opens the result screen. init
 * wires the views and a TextWatcher, which sends each edit either to showHistoryWords or to
 * requestSuggestWords. Taps on list items, the confirm button and the no-suggestion row all go
 * through doSearch, which saves the term, navigates and closes this screen. A touch outside the
 * search bar hides the soft keyboard.
 */
package com.jalsalia.vsmei.search.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.manager.BeautyInputMethodManager;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.base.widget.ToastManager;
import com.jalsalia.vsmei.search.adapter.SearchTipAdapter;
import com.jalsalia.vsmei.search.manager.SearchDbUtil;
import com.jalsalia.vsmei.search.manager.SearchManager;
import com.jalsalia.vsmei.search.model.SearchWord;
import com.jalsalia.vsmei.search.model.SuggestWord;
import com.jalsalia.vsmei.search.model.response.SuggestWordsResult;

import java.util.List;

/**
 * 搜索界面
 *
 *
 */
public class SearchActivity extends Activity implements View.OnClickListener {
	private EditText searchInput;
	private View searchInputClearBtn;
	/**
	 * 搜索按钮
	 */
	private TextView searchBtn;
	private View searchNoSuggest;
	private TextView noSuggestTv;
	private ListView searchTipList;
	private SearchTipAdapter tipAdapter;
	private View historyTopLayout;
	private View historyFooterLayout;
	/**
	 * Last non-empty input text for which suggestions were requested. Suggestion responses are
	 * shown only while the input still equals this value.
	 */
	private String getSuggestWord = "";
	/**
	 * Initial term taken from the intent; stays null when the intent carries none.
	 */
	private String word;
	private Button clearHistoryBtn;
	private View searchLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		// When the extra is present, both fields take it, so init prefills the input and the first
		// suggestion response passes the equality check in requestSuggestWords.
		if (getIntent().getStringExtra("word") != null) {
			getSuggestWord = word = getIntent().getStringExtra("word");
		}
		init();
	}

	private void init() {
		searchTipList = (ListView) findViewById(R.id.search_list);
		searchInput = (EditText) findViewById(R.id.searchbar);
		searchInputClearBtn = (View) findViewById(R.id.searchbar_right);
		// The text is set before the watcher is attached below, so it does not trigger a
		// suggestion request here; the request is made explicitly at the end of init.
		if (!StringUtil.isEmpty(word)) {
			searchInput.setText(word);
			searchInputClearBtn.setVisibility(View.VISIBLE);
		}

		searchBtn = (TextView) findViewById(R.id.searchbar_confirm_btn);
		searchLayout = findViewById(R.id.search_layout);
		searchNoSuggest = findViewById(R.id.nodata_search);
		searchNoSuggest.setVisibility(View.GONE);
		noSuggestTv = (TextView) findViewById(R.id.search_pop_item_tv);
		searchNoSuggest.setOnClickListener(this);
		tipAdapter = new SearchTipAdapter(this);
		historyTopLayout = getLayoutInflater().inflate(R.layout.search_history_top, null);
		historyFooterLayout = getLayoutInflater().inflate(R.layout.search_history_bottom, null);
		clearHistoryBtn = (Button) historyFooterLayout.findViewById(R.id.clear_native_history_btn);
		searchBtn.setVisibility(View.VISIBLE);
		searchBtn.setOnClickListener(this);
		searchInputClearBtn.setOnClickListener(this);
		clearHistoryBtn.setOnClickListener(this);
		searchTipList.setOnItemClickListener(itemClickListener);
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Non-empty text shows the clear button, colours the confirm button purple and
				// requests suggestions for it. Empty text switches back to the history list, hides
				// the clear button and greys the confirm button.
				if (s != null && s.length() != 0) {
					searchInputClearBtn.setVisibility(View.VISIBLE);
					if (s.toString().length() == 0) {
						showHistoryWords();
						searchBtn.setTextColor(getResources().getColor(R.color.weimei_font_c3));
					} else {
						searchBtn.setTextColor(getResources().getColor(R.color.app_text_purple));
						getSuggestWord = s.toString();
						requestSuggestWords(s.toString());
					}
				} else {
					showHistoryWords();
					searchInputClearBtn.setVisibility(View.GONE);
					searchBtn.setTextColor(getResources().getColor(R.color.weimei_font_c3));
				}
			}
		});
		// Puts the cursor after the prefilled term, then loads suggestions for it instead of
		// history.
		if (!StringUtil.isEmpty(word)) {
			searchInput.setSelection(word.length());
			requestSuggestWords(word);
		} else {
			showHistoryWords();
		}
	}

	/**
	 * Asks SearchManager for suggestions and casts the result to SuggestWordsResult. A null or
	 * empty list, or a failed request, shows the no-suggestion row. A non-empty list is shown only
	 * if the input text still equals getSuggestWord, so a response that arrives after the input
	 * was cleared does not replace the history list.
	 */
	private void requestSuggestWords(String word) {
		SearchManager.getInstance().getSuggestWords(word, new SearchManager.SearchCallback() {
			@Override
			public void requestSuccess(Object object) {
				List<SuggestWord> words = ((SuggestWordsResult) object).getData();
				if (words == null || words.size() == 0) {
					showNoSuggest();
				} else {
					if (searchInput.getText() != null && searchInput.getText().toString().equals(getSuggestWord)) {
						showSuggestWords(words);
					}
				}
			}

			@Override
			public void requestFailed(Object object) {
				showNoSuggest();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The no-suggestion row searches the current text and shows a toast when it is empty,
			// while the confirm button below ignores empty input silently.
			case R.id.nodata_search:
				Editable word1 = searchInput.getText();
				if (word1 != null && word1.length() != 0) {
					doSearch(new SearchWord(word1.toString()));
				} else {
					ToastManager.show(SearchActivity.this, "什么都不输不可以哦！");
				}
				break;
			case R.id.searchbar_confirm_btn:
				Editable word = searchInput.getText();
				if (word != null && word.length() != 0) {
					doSearch(new SearchWord(word.toString()));
				}
				break;
			case R.id.searchbar_right:
				// Clearing the text fires the watcher, which restores the history list and hides
				// this button.
				searchInput.setText("");
				break;
			case R.id.clear_native_history_btn:
				// After the stored history is cleared, showHistoryWords reloads it; if the store
				// now returns nothing, it falls through to showNoHistory.
				SearchDbUtil.getInstance(SearchActivity.this).clear();
				showHistoryWords();
				break;
			default:
				break;
		}
	}

	/**
	 * A null word or one with empty content only shows a toast. Otherwise the term is saved to
	 * history, the result screen is opened and this screen finishes.
	 */
	private void doSearch(SearchWord word) {
		if (word == null || StringUtil.isEmpty(word.getContent())) {
			ToastManager.show(SearchActivity.this, "什么都不输不可以哦！");
		} else {
			SearchDbUtil.getInstance(SearchActivity.this).saveSearchWord(word);
			SearchManager.getInstance().goSearchResultActivity(SearchActivity.this, word);
			finish();
		}
	}

	/**
	 * Does nothing while the input is empty. Otherwise it hides the list and fills the row's text
	 * from a string resource formatted with the typed term.
	 */
	private void showNoSuggest() {
		Editable word = searchInput.getText();
		if (word != null && word.length() != 0) {
			searchNoSuggest.setVisibility(View.VISIBLE);
			if (searchTipList != null) {
				searchTipList.setVisibility(View.GONE);
			}
			noSuggestTv.setText(getResources().getString(R.string.search_nodata_suggest, word.toString()));
		}
	}

	private void showSuggestWords(List<SuggestWord> words) {
		// Detaches the adapter, removes the history header and footer if present, and reattaches
		// it with at most 15 suggestions. Only the history header and footer are ever added to
		// this list, so a non-zero count means they are present.
		searchTipList.setAdapter(null);
		searchNoSuggest.setVisibility(View.GONE);
		if (searchTipList != null) {
			searchTipList.setVisibility(View.VISIBLE);
			if (searchTipList.getHeaderViewsCount() != 0) {
				searchTipList.removeHeaderView(historyTopLayout);
			}
			if (searchTipList.getFooterViewsCount() != 0) {
				searchTipList.removeFooterView(historyFooterLayout);
			}
		}
		if (tipAdapter != null) {
			List<SuggestWord> list = words;
			// For example, 20 suggestions become the subList view of items 0 to 14.
			if (words.size() > 15) {
				list = words.subList(0, 15);
			}
			tipAdapter.setSuggestData(list);
			searchTipList.setAdapter(tipAdapter);
			tipAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Every finish, including the one after a search, closes with the alpha_out animation.
		overridePendingTransition(0, R.anim.alpha_out);
	}

	/**
	 * Shows an empty, visible list without the history header and footer, clearing both the
	 * history data and the suggestion data in the adapter.
	 */
	private void showNoHistory() {
		searchTipList.setAdapter(null);
		searchNoSuggest.setVisibility(View.GONE);
		if (searchTipList != null) {
			searchTipList.setVisibility(View.VISIBLE);
			if (searchTipList.getHeaderViewsCount() != 0) {
				searchTipList.removeHeaderView(historyTopLayout);
			}
			if (searchTipList.getFooterViewsCount() != 0) {
				searchTipList.removeFooterView(historyFooterLayout);
			}
		}
		if (tipAdapter != null) {
			tipAdapter.setNativeData(null);
			tipAdapter.setSuggestData(null);
			searchTipList.setAdapter(tipAdapter);
			tipAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Loads up to ten stored terms through getTop10. If any exist, the header and footer are each
	 * added only when absent, so repeated calls do not stack duplicates; otherwise it falls back
	 * to showNoHistory.
	 */
	private void showHistoryWords() {
		searchTipList.setAdapter(null);
		searchNoSuggest.setVisibility(View.GONE);
		List<SearchWord> list = SearchDbUtil.getInstance(this).getTop10();
		if (list == null || list.size() == 0) {
			showNoHistory();
		} else {
			if (searchTipList != null) {
				searchTipList.setVisibility(View.VISIBLE);
				if (searchTipList.getHeaderViewsCount() == 0) {
					searchTipList.addHeaderView(historyTopLayout);
				}
				if (searchTipList.getFooterViewsCount() == 0) {
					searchTipList.addFooterView(historyFooterLayout);
				}
			}
			if (tipAdapter != null) {
				tipAdapter.setNativeData(list);
				searchTipList.setAdapter(tipAdapter);
				tipAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * List positions include the header view, so the header count is subtracted first. With the
	 * history header, a tap on the first term gives position 1, which becomes 0; a tap on the
	 * header gives -1 and a tap on the footer gives getCount(), and both are skipped. History
	 * items are searched as they are; suggestion items are wrapped in a new SearchWord.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (searchTipList.getHeaderViewsCount() != 0) {
				position = position - searchTipList.getHeaderViewsCount();
			}
			if (position != -1 && position < tipAdapter.getCount()) {
				Object obj = tipAdapter.getItem(position);
				if (obj instanceof SearchWord) {
					doSearch((SearchWord) obj);
				}
				if (obj instanceof SuggestWord) {
					doSearch(new SearchWord(((SuggestWord) obj).getContent()));
				}
			}
		}
	};

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only on ACTION_DOWN is the keyboard considered for hiding. The event is always passed
		// on, so taps still reach their views.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				if (v instanceof EditText) {
					BeautyInputMethodManager.hideSoftInput((EditText) v);
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Returns true only when the search input has focus and the touch lies outside searchLayout's
	 * window bounds, with edges counting as outside. For a layout at left 0, top 50, 1080 wide and
	 * 120 high, a touch at y 100 keeps the keyboard open and one at y 200 hides it.
	 */
	private boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && v == searchInput) {
			int[] l = { 0, 0 };
			searchLayout.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + searchLayout.getHeight(), right = left + searchLayout.getWidth();
			boolean isInsideInput = event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom;
			if (isInsideInput) {// 如果点击的是输入框区域，保留点击searchInput的事件
				return false;
			} else {// 点击在输入框区域之外，隐藏键盘
				return true;
			}
		}
		return false;
	}

}
