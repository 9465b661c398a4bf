/*
 * Runs a search screen with two pager pages, a LiveFragment and a VideoFragment, plus a suggestion
 * list fed from SearchHistoryManager. Typing is delayed through a Handler: 500 ms after the last
 * change, the query goes to the page showing at that moment and the suggestion list is refreshed
 * from matching or recent history. A submitted query is stored in history through a reactive
 * chain. Selecting a page in the pager re-runs the last non-empty query there. History reads and
 * writes live in small inner task classes. Each one runs SearchHistoryManager work in an emit
 * method and updates suggestionAdapter in a result method.
 */
package vn.galvalix.vtvgo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.d;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import io.reactivex.h_2;
import io.reactivex.i;

import java.util.ArrayList;
import java.util.List;

import vn.galvalix.vtvgo.adapter.SuggestionAdapter;
import vn.galvalix.vtvgo.fragment.search.LiveFragment;
import vn.galvalix.vtvgo.fragment.search.VideoFragment;
import vn.galvalix.vtvgo.utils.AnalyticsTracker;
import vn.galvalix.vtvgo.utils.SearchHistoryManager;

public class SearchActivity extends d implements View.OnClickListener, SuggestionAdapter.OnSuggestionActionListener {

    /**
     * Holds only the SuggestionLoadTask chain. loadSuggestions calls a() on the previous chain
     * before replacing it, and onDestroy calls a() on it. The other tasks are scoped with
     * autodispose instead.
     */
    io.reactivex.b.b_2 searchDisposable;

    /**
     * Last non-empty query text, null until the user types; the pager listener uses it to search a
     * newly selected page.
     */
    private String currentQuery = null;
    /**
     * Created on the thread that builds the activity and used only to delay searches; its queue is
     * cleared on every text change.
     */
    private Handler handler = new Handler();

    // Tracker
    private AnalyticsTracker tracker;

    // Search manager
    private SearchHistoryManager searchHistory;

    // Views
    private Toolbar toolbar;
    private SearchView searchView;
    private RelativeLayout searchLayout;
    private View background;
    private ListView suggestionList;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    // Menu fields
    private MenuItem searchMenuItem;

    // Adapters
    private SuggestionAdapter suggestionAdapter;

    // Fields
    private List<String> suggestions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        searchHistory = new SearchHistoryManager();

        // The intent must carry extras. KEY_SEARCH_TAG may be absent, and key_type_search defaults
        // to 0, which selects the first page.
        Bundle extras = getIntent().getExtras();
        String searchTag = extras.getString("KEY_SEARCH_TAG");
        int typedSearch = extras.getInt("key_type_search");

        setContentView(R.layout.activity_search_demo);

        tracker = new AnalyticsTracker(this,
                getString(R.string.ga_view_search));

        bindViews();

        // Set toolbar as ActionBar
        a(toolbar);
        toolbar.setTitle("");

        b().b(true);
        b().a("");

        // Load initial suggestions
        new InitialSuggestionsTask(getApplicationContext()).loadInitialSuggestions();

        // Opens the search field expanded rather than as an icon.
        searchView.setFocusable(true);
        searchView.setIconified(false);

        searchView.setOnCloseListener(this::onSearchClosed);

        // Set listeners
        searchView.setOnQueryTextListener(new SearchView.c() {
            @Override
            public boolean a(String query) {
                toolbar.setTitle(query);

                if (viewPager.getCurrentItem() == 0) {
                    tracker.trackSearch(query);
                } else {
                    tracker.trackSearch(query);
                }

                searchHistory.showSearchViews(background, searchLayout, searchView, suggestionList);

                // Save the submitted query to the history in the background
                io.reactivex.f_2.b(query)
                        .b(io.reactivex.g.a_2.c())
                        .a(com.uber.autodispose.c.a(com.uber.autodispose.android.lifecycle.a_2.a(SearchActivity.this)))
                        .a(s -> addToHistory(s));

                return true;
            }

            private void addToHistory(String s) throws Exception {
                searchHistory.addSearch(s);
            }

            @Override
            public boolean b(String query) {
                // Empty text leaves currentQuery untouched, so it keeps the last non-empty query.
                if (!query.isEmpty()) {
                    SearchActivity.this.b().a(query);

                    currentQuery = query;
                }

                // Delay queries
                handler.removeCallbacksAndMessages(null);
                // Only the last change within 500 ms runs. For example, typing "ab" with 200 ms
                // between keys cancels the search for "a", and "ab" is searched 500 ms after the
                // second key. An empty query is still posted, so clearing the text resets the
                // results.
                handler.postDelayed(() -> searchOrReset(query), 500L);
                return true;
            }

            // Searches the page selected when the delay ends, not the one selected when the text
            // changed. getItem returns the instances added in setupViewPager, so the casts hold
            // for indexes 0 and 1. A non-empty query looks up matching history, and an empty one
            // reloads recent searches.
            private void searchOrReset(String query) {
                // Start suggestion task
                if (viewPager.getCurrentItem() == 0) {
                    ((LiveFragment) ((FragmentPagerAdapter) viewPager.getAdapter())
                            .getItem(0))
                            .search(query, 1);
                } else {
                    ((VideoFragment) ((FragmentPagerAdapter) viewPager.getAdapter())
                            .getItem(1))
                            .search(query);
                }

                if (!TextUtils.isEmpty(query)) {
                    new SearchQueryTask(query).searchSuggestions();
                } else {
                    new SuggestionLoadTask().loadSuggestions();
                }
            }
        });

        // Tapping the background resets the search views in the same way as closing the search
        // view.
        background.setOnClickListener(this::onBackgroundClick);

        // Set up Toolbar
        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        // The adapter is set before setupWithViewPager, so the tabs take their titles from
        // getPageTitle.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);

        // 0 selects the LiveFragment page and 1 the VideoFragment page; any other value leaves the
        // pager on its default page.
        switch (typedSearch) {
            case 0:
                viewPager.setCurrentItem(0);
                break;

            case 1:
                viewPager.setCurrentItem(1);
                break;

            default:
                break;
        }

        // Its b(int) searches the page at the given position with currentQuery and returns early
        // when there is no non-empty query. The other two callbacks do nothing.
        viewPager.a(new ViewPager.e() {
            @Override
            public void b(int position) {
                if (currentQuery == null || currentQuery.isEmpty()) {
                    return;
                }

                FragmentPagerAdapter adapter = (FragmentPagerAdapter) viewPager.getAdapter();

                LiveFragment live = (LiveFragment) adapter.getItem(0);
                VideoFragment video = (VideoFragment) adapter.getItem(1);

                if (position == 0) {
                    live.search(currentQuery, 1);
                } else {
                    video.search(currentQuery);
                }
            }

            @Override
            public void a(int state) {

            }

            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        // A tag passed in the intent is placed in the search view with the same true flag that
        // onSuggestionSubmit uses.
        if (searchTag != null && !searchTag.isEmpty()) {
            searchView.a(searchTag, true);
        }
    }

    private boolean onSearchClosed() {
        searchHistory.updateSearchViews(getApplicationContext(), background, searchLayout, searchMenuItem, searchView, suggestionList);
        return true;
    }

    private void onBackgroundClick(View v) {
        searchHistory.updateSearchViews(getApplicationContext(), background, searchLayout, searchMenuItem, searchView, suggestionList);
    }

    private void onNavigationClick(View v) {
        // Close SearchActivity
        finish();
    }

    /**
     * Must run right after setContentView, because every listener set up later in onCreate uses
     * these fields.
     */
    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        searchLayout = (RelativeLayout) findViewById(R.id.rl_search);

        background = findViewById(R.id.background);

        suggestionList = (ListView) findViewById(R.id.list_suggestion_2);

        searchView = (SearchView) findViewById(R.id.searchView);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
    }

    /**
     * Page order fixes the indexes used elsewhere: index 0 must be LiveFragment and index 1
     * VideoFragment, or the casts in searchOrReset and the pager listener fail.
     */
    private void setupViewPager(ViewPager viewPager) {
        SearchPagerAdapter adapter = new SearchPagerAdapter(getSupportFragmentManager());

        adapter.addFragment(new LiveFragment(), "LỊCH PHÁT SÓNG");
        adapter.addFragment(new VideoFragment(), "VIDEO");

        viewPager.setAdapter(adapter);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Any view registered with this listener acts like the back button.
        onBackPressed();
    }

    // Events come from suggestions

    @Override
    public void onSuggestionFill(int position, String query) {
        // Fills the search view with the suggestion using the false flag; submit below uses true
        // and also hides the list.
        searchView.a(query, false);
    }

    @Override
    public void onSuggestionSubmit(int position, String query) {
        searchView.a(query, true);
        suggestionList.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSuggestionDelete(int position, String query) {
        // Deleting a suggestion first counts the query in history; HistoryCheckTask decides from
        // that count whether to ask for confirmation.
        new HistoryCheckTask(query).checkHistory();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu optionsMenu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_search_activity, optionsMenu);

        // Kept for searchHistory.updateSearchViews; it is null until the menu is created.
        searchMenuItem = optionsMenu.findItem(R.id.action_search_1);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item replaces searchMenuItem; the search views are then reset and recent
        // searches reloaded.
        this.searchMenuItem = item;

        searchHistory.updateSearchViews(getApplicationContext(), background, searchLayout, searchMenuItem, searchView, suggestionList);

        new SuggestionLoadTask().loadSuggestions();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a dialog titled with the query. The confirming handler runs DeleteHistoryTask and the
     * other one only dismisses. The dialog is shown only while the activity is not finishing, and
     * any failure is printed.
     */
    private void showClearHistoryDialog(String query) {
        try {
            com.afollestad.materialdialogs.f.a_2 dialogBuilder = new com.afollestad.materialdialogs.f.a_2(this)
                    .a(query)
                    .c(R.color.app_red)
                    .b("Xóa khỏi lịch sử tìm kiếm?")
                    .c("Xóa")
                    .f(R.color.app_red)
                    .a((dialog1, which) -> confirmDeleteHistory(query, dialog1, which))
                    .d("Hủy")
                    .g(R.color.app_red)
                    .b(SearchActivity::dismissDialog);

            if (!isFinishing()) {
                dialogBuilder.c();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void confirmDeleteHistory(String query, com.afollestad.materialdialogs.f dialog1,
            com.afollestad.materialdialogs.b_2 which) {
        // Starts the delete and reload chain, then dismisses the dialog at once without waiting
        // for the chain to finish.
        new DeleteHistoryTask(query).deleteAndLoad();

        dialog1.dismiss();
    }

    private static void dismissDialog(com.afollestad.materialdialogs.f dialog, com.afollestad.materialdialogs.b_2 which) {
        dialog.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();

        tracker.startSession();
    }

    @Override
    protected void onStop() {
        super.onStop();

        tracker.endSession();
    }

    @Override
    protected void onDestroy() {
        // Only the SuggestionLoadTask chain is ended by hand here; the other chains are scoped to
        // the activity through autodispose.
        if (searchDisposable != null) {
            searchDisposable.a();
        }
        super.onDestroy();
    }

    /**
     * Looks up history entries matching one query, then fills the adapter and shows the list.
     */
    class SearchQueryTask {

        private String query;

        SearchQueryTask(String query) {
            this.query = query;
        }

        protected void searchSuggestions() {
            io.reactivex.f_2.a((i<List<String>>) this::emitSearchResults)
                    .b(io.reactivex.g.a_2.c())
                    .a(io.reactivex.a.b.a_2.a())
                    .a(com.uber.autodispose.c.a(com.uber.autodispose.android.lifecycle.a_2.a(SearchActivity.this)))
                    .a(this::onSearchResults, Throwable::printStackTrace);
        }

        /**
         * If findSuggestions throws, the exception is swallowed and nothing is emitted, so the
         * list keeps its old items.
         */
        private void emitSearchResults(h_2<List<String>> emitter) throws Exception {
            try {
                List<String> suggestions = searchHistory.findSuggestions(query);
                emitter.a(suggestions);
                emitter.c();
            } catch (Exception ex) {

            }
        }

        protected void onSearchResults(List<String> suggestions) {
            // Relies on suggestionAdapter having been assigned by InitialSuggestionsTask.
            suggestionAdapter.updateItems(suggestions);

            suggestionList.setVisibility(View.VISIBLE);

            System.gc();
            Runtime.getRuntime().gc();
        }
    }

    /**
     * Creates the adapter from recent searches on first load and sets this activity as its action
     * listener. A null list leaves the list view with no adapter.
     */
    class InitialSuggestionsTask {
        Context context;

        InitialSuggestionsTask(Context context) {
            this.context = context;
        }

        protected void loadInitialSuggestions() {
            io.reactivex.f_2.a((i<List<String>>) this::emitInitialSuggestions)
                    .b(io.reactivex.g.a_2.c())
                    .a(io.reactivex.a.b.a_2.a())
                    .a(com.uber.autodispose.c.a(com.uber.autodispose.android.lifecycle.a_2.a(SearchActivity.this)))
                    .a(this::showSuggestions, Throwable::printStackTrace);
        }

        private void emitInitialSuggestions(h_2<List<String>> emitter) throws Exception {
            try {
                // Also replaces the activity's suggestions field with the fetched list.
                suggestions = new ArrayList<>();
                suggestions = searchHistory.getRecentSearches();
                emitter.a(suggestions);
                emitter.c();
            } catch (Exception ex) {

            }
        }

        protected void showSuggestions(List<String> params) {
            if (params != null) {
                suggestionAdapter = new SuggestionAdapter(context, params);

                suggestionList.setAdapter(suggestionAdapter);

                suggestionAdapter.setActionListener(SearchActivity.this);
            } else {
                suggestionList.setAdapter(null);
            }
        }
    }

    /**
     * Reloads recent searches into the existing adapter. Unlike the other tasks, its chain is not
     * scoped to the activity; the subscription is kept in searchDisposable, and the previous one
     * is ended first so only the newest reload is held.
     */
    class SuggestionLoadTask {
        protected void loadSuggestions() {
            // Resets the activity's suggestions field; the adapter update uses the emitted list,
            // not this field.
            suggestions = new ArrayList<>();
            if (searchDisposable != null) {
                searchDisposable.a();
            }

            searchDisposable = io.reactivex.f_2
                    .a((i<List<String>>) this::emitSuggestions)
                    .b(io.reactivex.g.a_2.c())
                    .a(io.reactivex.a.b.a_2.a())
                    .a(this::onSuggestionsLoaded, Throwable::printStackTrace);
        }

        private void emitSuggestions(h_2<List<String>> emitter) throws Exception {
            try {
                emitter.a(searchHistory.getRecentSearches());
                emitter.c();
            } catch (Exception ex) {

            }
        }

        private void onSuggestionsLoaded(List<String> suggestions) {
            suggestionAdapter.updateItems(suggestions);

            System.gc();
            Runtime.getRuntime().gc();
        }
    }

    /**
     * Deletes the query and emits the refreshed recent list in the same emit step, so the adapter
     * shows history as it stands after the delete.
     */
    class DeleteHistoryTask {
        String query;

        DeleteHistoryTask(String query) {
            this.query = query;
        }

        protected void deleteAndLoad() {
            io.reactivex.f_2.a((i<List<String>>) this::emitDeleteAndLoad)
                    .b(io.reactivex.g.a_2.c())
                    .a(io.reactivex.a.b.a_2.a())
                    .a(com.uber.autodispose.c.a(com.uber.autodispose.android.lifecycle.a_2.a(SearchActivity.this)))
                    .a(this::onHistoryLoaded, Throwable::printStackTrace);
        }

        private void emitDeleteAndLoad(h_2<List<String>> emitter) throws Exception {
            try {
                searchHistory.deleteSearch(query);

                emitter.a(searchHistory.getRecentSearches());
                emitter.c();
            } catch (Exception ex) {

            }
        }

        protected void onHistoryLoaded(List<String> suggestions) {
            suggestionAdapter.updateItems(suggestions);
        }
    }

    /**
     * Counts how often the query appears in history before any delete is offered.
     */
    class HistoryCheckTask {
        String query;

        HistoryCheckTask(String query) {
            this.query = query;
        }

        protected void checkHistory() {
            io.reactivex.f_2.a((i<Long>) this::emitHistoryCheck)
                    .b(io.reactivex.g.a_2.c())
                    .a(io.reactivex.a.b.a_2.a())
                    .a(com.uber.autodispose.c.a(com.uber.autodispose.android.lifecycle.a_2.a(SearchActivity.this)))
                    .a(this::onHistoryChecked, Throwable::printStackTrace);
        }

        private void emitHistoryCheck(h_2<Long> emitter) throws Exception {
            try {
                long total = searchHistory.countQuery(query);
                emitter.a(total);
                emitter.c();
            } catch (Exception ex) {

            }
        }

        protected void onHistoryChecked(Long total) {
            // Only a count of exactly 1 opens the delete dialog. Any other count, such as 0 or 2,
            // just places the query in the search view as onSuggestionFill does.
            if (total == 1L) {
                showClearHistoryDialog(query);
            } else {
                searchView.a(query, false);
            }
        }
    }

    /**
     * fragments and titles are parallel lists filled only by addFragment, so index i in one
     * matches index i in the other; getCount follows the fragment list.
     */
    public class SearchPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();

        private final List<String> titles = new ArrayList<>();

        SearchPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the stored instance each time rather than creating a new fragment.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


}
