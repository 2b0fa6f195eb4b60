/*
 * Offers live address suggestions. Each edit of the search box sends the trimmed text as an
 * asynchronous nationwide tip query. The listener callback drops incomplete tips before showing
 * the rest in the result list. Clearing the box, by typing or with the clear icon, empties the
 * list and sets searchActive so that answers arriving afterwards are discarded. The keyboard is
 * raised shortly after setup and hidden when the back arrow closes the screen.
 */
package com.welnenex.ks.ui.ac.nearby.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnenex.ks.R;
import com.welnenex.ks.helper.RecyclerViewHelper;
import com.welnenex.ks.ui.activity.base.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchDialog extends BaseAppCompatActivity implements Inputtips.InputtipsListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.XRecyclerView)
    XRecyclerView XRecyclerView;
    private SearchResultAdapter resultAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.searchdialog;
    }

    private InputMethodManager inputMethodManager;

    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the box rather than s; both hold the same text here. Trimming makes
            // whitespace-only input count as empty.
            String content = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                List<Tip> history = new ArrayList<>();
                resultAdapter.setItems(history);
                // Despite the name, true means the box is empty; onGetInputtips then ignores late
                // query answers.
                searchActive = true;
            } else {
                searchActive = false;
                // Each change issues its own request and nothing cancels earlier ones, so the list
                // shows whichever accepted response arrives last.
                searchTips(content);
            }
        }
    };

    @Override
    public void initViews() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        immersionBar.statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).init();
        title.setText(R.string.select_address);

        etSearch.addTextChangedListener(searchWatcher);

        resultAdapter = new SearchResultAdapter(this);
        RecyclerViewHelper.setupListWithLoadOptions(this, XRecyclerView, false, false, resultAdapter);

        showKeyboard();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                finish();
            }
        });

    }


    /**
     * Written by the text watcher and read by onGetInputtips; it starts false so the first query's
     * answer is accepted.
     */
    boolean searchActive = false;

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Only responses with code 1000 are used, and only while the box holds text.
        if (rCode == 1000 && !searchActive) {
            Iterator<Tip> iterator = tipList.iterator();
            List<Tip> tips = new ArrayList<>();
            while (iterator.hasNext()) {
                Tip tip = iterator.next();
                // A tip is kept only if it has a district, an id, a name, an address and a point
                // whose latitude is not zero. For example, of five tips where one lacks an address
                // and one has latitude 0, three are shown. Removing through the iterator also
                // shrinks the list the SDK handed in.
                if (TextUtils.isEmpty(tip.getDistrict())
                        || TextUtils.isEmpty(tip.getPoiID())
                        || TextUtils.isEmpty(tip.getName())
                        || TextUtils.isEmpty(tip.getAddress())
                        || tip.getPoint() == null
                        || tip.getPoint().getLatitude() == 0
                        || tip.getPoint().getLatitude() == 0) {
                    iterator.remove();
                } else {
                    tips.add(tip);
                }
            }

            // Replaces the whole list rather than appending to it.
            resultAdapter.setItems(tips);
        }
    }

    public void searchTips(String newContent) {
        //第一个参数：表示提示关键字，第二个参数默认代表全国，也可以为城市区号
        InputtipsQuery inputQuery = new InputtipsQuery(newContent, "");
        // Builds a new Inputtips object on each call, each with this activity as its listener.
        Inputtips inputTips = new Inputtips(SearchDialog.this, inputQuery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    /**
     * Schedules one keyboard show 500 ms later on the Timer's own thread. Cancelling inside the
     * task ends that thread after this single run.
     */
    private void showKeyboard() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
                timer.cancel();
            }
        }, 500);
    }

    private void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    @OnClick({R.id.iv_clear, R.id.btn_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bg:
                // Closing through the background does not hide the keyboard, unlike the back
                // arrow.
                finish();
                break;
            case R.id.iv_clear:
                // Setting empty text fires the watcher, which already clears the list and sets
                // searchActive; the explicit clear below repeats that.
                etSearch.setText("");
                List<Tip> history = new ArrayList<>();
                resultAdapter.setItems(history);
                break;
        }
    }
}
