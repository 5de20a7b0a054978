/*
 * Lets the user pick a country and returns it to the caller on a RESULT_OK intent with emoji, name
 * and calling-code extras. initData wires up the search box, the header, three fixed shortcut rows
 * and list clicks, then calls loadCountries last. Its worker thread fills countries and posts to
 * handler, which binds the adapter on the main thread. countries holds the full list and
 * filteredCountries holds what a search matched. A list click reads from filteredCountries when it
 * has entries and from countries otherwise, and searching runs only on the keyboard's search
 * action, not on each keystroke.
 */
package com.elsaza.charging.mvp.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.elsaza.charging.R;
import com.elsaza.charging.mvp.model.entity.Country;
import com.elsaza.charging.mvp.presenter.CountryListPresenter;
import com.elsaza.charging.widget.MyListView;

import app.di.AppComponent;
import app.di.DaggerCountryListComponent;
import app.util.CountryAssetReader;
import app.util.CountryFlagUtils;
import contract.CountryListModule;
import adapter.CountryListAdapter;
import dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CountryListModule so the Dagger builder in setupActivityComponent can take this
 * activity through countryListModule(this).
 */
public class CountryListActivity extends BaseActivity<CountryListPresenter> implements CountryListModule {

    @BindView(R.id.toolbar_back)
    RelativeLayout toolbar_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.countre_emoji)
    TextView countre_emoji;
    @BindView(R.id.countre_name)
    TextView countre_name;
    @BindView(R.id.countre_emoji1)
    TextView countre_emoji1;
    @BindView(R.id.countre_tv1)
    TextView countre_tv1;
    @BindView(R.id.countre_emoji2)
    TextView countre_emoji2;
    @BindView(R.id.countre_tv2)
    TextView countre_tv2;
    @BindView(R.id.countre_emoji3)
    TextView countre_emoji3;
    @BindView(R.id.countre_tv3)
    TextView countre_tv3;
    @BindView(R.id.country_list)
    MyListView country_list;
    @BindView(R.id.country_scrollView)
    ScrollView country_scrollView;
    @BindView(R.id.countre_type1)
    LinearLayout countre_type1;
    @BindView(R.id.countre_type2)
    LinearLayout countre_type2;
    @BindView(R.id.countre_type3)
    LinearLayout countre_type3;
    /**
     * Created in initData before loadCountries runs, so handler message 0 always finds it set.
     */
    private CountryListAdapter adapter;


    private Dialog loadingDialog;


    /**
     * Full list read from country.json; the loader thread fills it, and no shown code clears it.
     */
    private List<Country> countries = new ArrayList<>();
    /**
     * Rows currently shown. It starts as a copy of countries, is replaced by search matches, and
     * is emptied on a blank query, which switches both the adapter and click lookups back to
     * countries.
     */
    private List<Country> filteredCountries = new ArrayList<>();

    /**
     * Built on the main thread with the no-argument constructor, so handleMessage runs on that
     * thread's looper; this is how the loader thread hands its result to the views. arg1 picks the
     * action: 0 binds the list, 1 dismisses the dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 0:
                    // Seeds the shown list with every country, so a tap before any search indexes
                    // filteredCountries, which matches countries position for position.
                    filteredCountries.addAll(countries);
                    // The adapter is attached only here, once data exists, not in initData.
                    country_list.setAdapter(adapter);
                    adapter.setData(filteredCountries);

                    // Hides any keyboard opened on search_et while loading.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
                    break;
                case 1:
                    loadingDialog.dismiss();
                    break;
            }
        }


    };

    /**
     * Reads country.json off the main thread. Message 0 binds the list at once, and message 1
     * dismisses the dialog a second later. Each call appends to countries without clearing it, so
     * this runs once, from initData.
     */
    private void loadCountries() {
        loadingDialog.show();
        new Thread() {
            @Override
            public void run() {
                super.run();

                // Runs off the main thread. Message 0 is sent only after addAll returns, so
                // handler sees the complete list.
                countries.addAll(CountryAssetReader.load("country.json", CountryListActivity.this));

                Message message = Message.obtain();
                message.arg1 = 0;
                handler.sendMessage(message);

                try {
                    // keep the loading dialog up for a moment before dismissing it
                    Thread.sleep(1000);
                    Message message2 = Message.obtain();
                    message2.arg1 = 1;
                    handler.sendMessage(message2);
                } catch (InterruptedException e) {
                    // If the sleep is interrupted, message 1 is not sent and the dialog stays
                    // showing.
                    e.printStackTrace();
                }

            }
        }.start();
    }


    private void hideKeyboard() {
        // Hides the keyboard for whichever view has focus. When none does, getCurrentFocus()
        // returns null, and the exception that follows is caught and printed.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            if (imm.isActive() && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Built first because the search listener and loadCountries both show and dismiss it.
        loadingDialog = DialogHelper.createLoadingDialog(this, "");


        toolbar_title.setText(R.string.select_country);

        // Filters only on the keyboard's search action. Returning false leaves the action to
        // default handling.
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A blank query skips matching and shows the full list again.
                    if (!TextUtils.isEmpty(search_et.getText())) {

                        loadingDialog.show();
                        filteredCountries.clear();

                        for (Country country : countries) {
                            // Case-insensitive substring match on any of four name fields; for
                            // example, the query "KING" lowercases to "king" and matches a name
                            // such as "United Kingdom". A query that matches nothing leaves
                            // filteredCountries empty, so the list shows no rows.
                            if (country.getNative_name().toLowerCase().contains(search_et.getText().toString().toLowerCase())
                                    || country.getName().toLowerCase().contains(search_et.getText().toString().toLowerCase())
                                    || country.getNative_official_name().toLowerCase().contains(search_et.getText().toString().toLowerCase())
                                    || country.getOfficial_name().toLowerCase().contains(search_et.getText().toString().toLowerCase())
                            ) {
                                filteredCountries.add(country);
                            }
                        }
                        adapter.setData(filteredCountries);
                        loadingDialog.dismiss();
                    } else {
                        // Emptying filteredCountries makes the click handler index countries,
                        // which is what the adapter now shows.
                        filteredCountries.clear();
                        adapter.setData(countries);
                    }
                }
                return false;
            }
        });
        search_et.clearFocus();

        Intent intent = getIntent();
        // The header shows the country the caller passed in through the countryEmoji and
        // countryName extras.
        countre_emoji.setText(CountryFlagUtils.toFlagEmoji(intent.getStringExtra("countryEmoji")));

        countre_name.setText(intent.getStringExtra("countryName"));

        // Three fixed shortcut rows. When one is tapped, onViewClicked returns the same escape
        // string, name and code.
        countre_emoji1.setText(CountryFlagUtils.toFlagEmoji("\\ud83c\\uddfa\\ud83c\\uddf8"));
        countre_tv1.setText("United States");
        countre_emoji2.setText(CountryFlagUtils.toFlagEmoji("\\ud83c\\uddec\\ud83c\\udde7"));
        countre_tv2.setText("United Kingdom");
        countre_emoji3.setText(CountryFlagUtils.toFlagEmoji("\\ud83c\\udde8\\ud83c\\udde6"));
        countre_tv3.setText("Canada");
        adapter = new CountryListAdapter(this);
        country_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Chooses the list the adapter currently shows, so position maps to the tapped
                // row.
                if (filteredCountries.size() == 0) {
                    // The calling code gets a "+" prefix, so a stored 44 is returned as "+44".
                    setResult(RESULT_OK, new Intent().putExtra("countryEmoji", countries.get(position).getEmoji())
                            .putExtra("countryName", countries.get(position).getNative_name()).putExtra("callingCode", "+" + countries.get(position).getCalling_code()));

                } else if (filteredCountries.size() > 0) {
                    setResult(RESULT_OK, new Intent().putExtra("countryEmoji", filteredCountries.get(position).getEmoji())
                            .putExtra("countryName", filteredCountries.get(position).getNative_name()).putExtra("callingCode", "+" + filteredCountries.get(position).getCalling_code()));

                }
                finish();
            }
        });
        // Hides the keyboard when a touch on the scroll view ends. Returning false lets the scroll
        // view still handle the touch.
        country_scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hideKeyboard();
                }
                return false;
            }
        });
        // Called last so the adapter, dialog and list listeners exist before the loader posts
        // message 0.
        loadCountries();


    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_country_list;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component with this activity as the view, then
        // injects this activity's fields.
        DaggerCountryListComponent
                .builder()
                .appComponent(appComponent)
                .countryListModule(this)
                .build()
                .inject(this);
    }

    /**
     * Back closes with no result. Each shortcut row returns its fixed country with RESULT_OK and
     * closes.
     */
    @OnClick({R.id.toolbar_back, R.id.countre_type1, R.id.countre_type2, R.id.countre_type3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.countre_type1:
                setResult(RESULT_OK, new Intent().putExtra("countryEmoji", "\\ud83c\\uddfa\\ud83c\\uddf8")
                        .putExtra("countryName", "United States")
                        .putExtra("callingCode", "+1"));
                finish();
                break;
            case R.id.countre_type2:
                setResult(RESULT_OK, new Intent().putExtra("countryEmoji", "\\ud83c\\uddec\\ud83c\\udde7")
                        .putExtra("countryName", "United Kingdom")
                        .putExtra("callingCode", "+44"));
                finish();
                break;
            case R.id.countre_type3:
                setResult(RESULT_OK, new Intent().putExtra("countryEmoji", "\\ud83c\\udde8\\ud83c\\udde6")
                        .putExtra("countryName", "Canada")
                        .putExtra("callingCode", "+1"));
                finish();
                break;
        }
    }

    @Override
    public void killMyself() {
        // These three delegate to the interface defaults; this screen shows loading through
        // loadingDialog instead.
        CountryListModule.super.killMyself();
    }

    @Override
    public void hideLoading() {
        CountryListModule.super.hideLoading();
    }

    @Override
    public void showLoading() {
        CountryListModule.super.showLoading();
    }
}
