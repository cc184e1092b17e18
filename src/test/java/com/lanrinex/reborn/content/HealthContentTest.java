/*
 * Robolectric tests of the health tab that start from a logged-in main screen, or from the
 * launcher, and drive views as a user would: tab clicks, swipes, taps by visible text and back
 * presses. healthPages selects the health tab and returns its pager, page turns that pager through
 * its tab strip, and tap climbs from a text to the nearest clickable view. Results are read from
 * views: url gives a WebView's last loaded address, names gives the list adapter's item names, and
 * likes and liked read a ReadView's children. Expected addresses are built from the backend base
 * given as a system property, and likes kept by that backend carry across screens within a test.
 */
package com.lanrinex.reborn.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrinex.reborn.AppTestSupport;
import com.lanrinex.reborn.Launcher;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.health.ArticleActivity;
import com.lanrinex.reborn.health.ArticleListActivity;
import com.lanrinex.reborn.health.BannerLayout;
import com.lanrinex.reborn.health.DiseaseDetailActivity;
import com.lanrinex.reborn.health.EatActivity;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.MealActivity;
import com.lanrinex.reborn.health.PhotoViewPagerActivity;
import com.lanrinex.reborn.health.SymptomVideoActivity;
import com.lanrinex.reborn.health.ThreeMealActivity;
import com.lanrinex.reborn.health.TreatmentCaseActivity;
import com.lanrinex.reborn.health.YZShopActivity;
import com.lanrinex.reborn.health.ZiWuZhuLiuActivity;
import com.lanrinex.reborn.ui.ReadView;
import com.lanrinex.reborn.view.MainActivity;
import com.lanrinex.reborn.view.SplashActivity;
import com.lanrinex.reborn.view.login.LoginActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The health tab's jobs from the app's start against the backend replacement: its three pages,
 * the lists and detail screens they open, likes, shares and the goods list; then the paging and
 * like rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthContentTest extends AppTestSupport {

    /** Hot, health and diet pages load their banners and lists; their entries open their screens. */
    @Test
    public void healthTab() throws Exception {
        ViewPager vp = healthPages(loggedIn());
        View hot = page(vp, 0);
        // shows checks containment only, not order or count.
        shows(hot, "糖友的运动指南", "糖尿病患者的日常饮食", "养生功法", "八段锦");
        // banner first swipes back to the banner's first picture, so the same entry opens
        // whichever picture the banner had reached.
        click(banner(hot));
        assertEquals(base() + "page/article2", url(follow(ArticleActivity.class)));
        // Returns to the main screen so the next tap finds the pager again.
        back();
        tap(hot, "八段锦");
        ArticleActivity exercise = follow(ArticleActivity.class);
        assertEquals(base() + "page/exercise_1.mp4", url(exercise));
        // The video entry's screen is titled with its section, not with the item's own name.
        assertEquals("养生功法", ((TextView) exercise.findViewById(R.id.tv_title)).getText().toString());
        back();

        View health = page(vp, 1);
        shows(health, "糖友的运动指南", "陈女士", "48岁");
        click(banner(health));
        // On the health page the banner opens a meal rather than an article.
        assertEquals("燕麦南瓜粥", ((TextView) follow(MealActivity.class).findViewById(R.id.tv_name)).getText().toString());
        back();
        tap(health, "子午流注");
        assertTrue(texts(follow(ZiWuZhuLiuActivity.class).getWindow().getDecorView()).contains("子午流注"));
        back();

        View diet = page(vp, 2);
        shows(diet, "清淡汤品", "冬瓜排骨汤", "降糖主食", "燕麦南瓜粥", "没有更多数据了");
        click(banner(diet));
        assertEquals("冬瓜排骨汤", ((TextView) follow(MealActivity.class).findViewById(R.id.tv_name)).getText().toString());
        // The inherited outside collection must be empty by the end; its contents become the
        // failure message.
        assertTrue(outside.toString(), outside.isEmpty());
    }

    /** Each list entry of the tab opens the list of its kind; an article from a list is read in the web page. */
    @Test
    public void articleLists() throws Exception {
        ViewPager vp = healthPages(loggedIn());
        // Each row holds a page index, the entry's text, then the names expected at the head of
        // the list, in order.
        Object[][] lists = {{0, "大家都在看", "糖友的运动指南", "糖尿病患者的日常饮食"}, {1, "糖友故事", "糖友的运动指南"},
                {1, "养生资讯", "立春节气养生"}, {2, "越吃越健康", "糖尿病患者的日常饮食"}};
        for (Object[] l : lists) {
            tap(page(vp, (int) l[0]), (String) l[1]);
            ArticleListActivity list = follow(ArticleListActivity.class);
            assertEquals(l[1], ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
            List<String> names = names(list);
            // Compares only as many leading names as the row gives; for {0, "大家都在看", a, b}
            // l.length is 4, so names.subList(0, 2) must equal [a, b].
            assertEquals(Arrays.asList(l).subList(2, l.length), names.subList(0, l.length - 2));
            if (l[1].equals("糖友故事")) {
                assertEquals(1, names.size());
                tap(list.findViewById(R.id.frame), "糖友的运动指南");
                ArticleActivity article = follow(ArticleActivity.class);
                assertEquals(base() + "page/article2", url(article));
                // The ReadView's first text is the read count, starting with "阅读 ".
                assertTrue(texts(article.findViewById(R.id.rv_read), false).get(0).startsWith("阅读 "));
                back();
            }
            // Back to the main screen after each row, so the next row taps on the pager.
            back();
        }
    }

    /** A case from the case list shows its situation and data before and after, and its report pictures. */
    @Test
    public void treatmentCase() throws Exception {
        ViewPager vp = healthPages(loggedIn());
        tap(page(vp, 1), "调理案例");
        ArticleListActivity list = follow(ArticleListActivity.class);
        shows(list.findViewById(R.id.frame), "陈女士", "48岁", "高血压调理组", "刘先生", "2019年10月");
        tap(list.findViewById(R.id.frame), "刘先生");
        TreatmentCaseActivity c = follow(TreatmentCaseActivity.class);
        shows(c.getWindow().getDecorView(), "中国 | 二型糖尿病调理组", "1964年", "2019年10月",
                "空腹血糖9.8", "中药调理三个月，配合饮食运动。", "2019年10月01日", "二甲双胍", "9.8", "6.2");
        click(c.findViewById(R.id.tv_blood_report_before));
        Intent pictures = follow(PhotoViewPagerActivity.class).getIntent();
        // The "before" blood report opens the picture pager with a one-item urls extra.
        assertEquals(Arrays.asList(base() + "img/r1.png"), pictures.getStringArrayListExtra("urls"));
    }

    /** Three meals and a meal group open their meal lists; a meal shows its tags, ingredients, steps and tips. */
    @Test
    public void meals() throws Exception {
        ViewPager vp = healthPages(loggedIn());
        tap(page(vp, 2), "三餐推荐");
        ThreeMealActivity three = follow(ThreeMealActivity.class);
        shows(three.getWindow().getDecorView(), "天道饮食: 早餐", "营养早餐", "燕麦南瓜粥", "天道饮食: 午餐", "冬瓜排骨汤");
        tap(three.getWindow().getDecorView(), "天道饮食: 早餐");
        ArticleListActivity breakfast = follow(ArticleListActivity.class);
        assertEquals(Arrays.asList("燕麦南瓜粥"), names(breakfast));
        tap(breakfast.findViewById(R.id.frame), "燕麦南瓜粥");
        MealActivity meal = follow(MealActivity.class);
        shows(meal.getWindow().getDecorView(), "燕麦南瓜粥", "低糖", "30min", "2人份",
                "燕麦", "50克", "STEP 1", "南瓜切块", "STEP 2", "不加糖", "忌油炸");
        // Three backs: meal to breakfast list, list to three meals, three meals to the main
        // screen.
        back();
        back();
        back();
        tap(page(vp, 2), "降糖主食");
        // Both the order and the count of the group's meals are checked.
        assertEquals(Arrays.asList("清炒苦瓜", "燕麦南瓜粥"), names(follow(ArticleListActivity.class)));
    }

    /** What to avoid and what to eat: two pages of food groups. */
    @Test
    public void eat() throws Exception {
        ViewPager vp = healthPages(loggedIn());
        tap(page(vp, 2), "宜忌食物");
        EatActivity eat = follow(EatActivity.class);
        ViewPager pages = eat.findViewById(R.id.vp_eat);
        TabLayout tabs = eat.findViewById(R.id.tab_eat);
        assertEquals("该避免", tabs.getTabAt(0).getText().toString());
        assertEquals("该适量", tabs.getTabAt(1).getText().toString());
        View avoid = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView();
        View should = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView();
        // Eight groups to avoid and six to eat in moderation, counted by the adapters rather than
        // by the views laid out.
        assertEquals(8, ((RecyclerView) avoid.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals(6, ((RecyclerView) should.findViewById(R.id.recycler)).getAdapter().getItemCount());
        shows(avoid, "海鲜", "蟹黄", "鱼子");
        shows(should, "主食", "燕麦", "荞麦");
    }

    /** A disease's question on the consultation tab opens its video page from the backend. */
    @Test
    public void symptomVideo() throws Exception {
        MainActivity main = loggedIn();
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(0).select();
        settle();
        click("糖尿病");
        DiseaseDetailActivity disease = follow(DiseaseDetailActivity.class);
        tap(disease.getWindow().getDecorView(), "糖尿病能根治吗");
        assertEquals(base() + "page/article1", url(follow(SymptomVideoActivity.class)));
    }

    /** The heart under an article likes it and takes the like back; the backend keeps it for the next visit. */
    @Test
    public void likeArticle() throws Exception {
        ViewPager vp = healthPages(loggedIn());
        click(banner(page(vp, 0)));
        ReadView read = follow(ArticleActivity.class).findViewById(R.id.rv_read);
        int likes = likes(read);
        click(heart(read));
        // The count rises at once on the click, before the screen is left.
        assertEquals(likes + 1, likes(read));
        back();
        tap(page(vp, 1), "糖友的运动指南");
        read = follow(ArticleActivity.class).findViewById(R.id.rv_read);
        // Reached from another page, the article shows the raised count and the red heart, so both
        // came back from the backend.
        assertEquals(likes + 1, likes(read));
        assertTrue(liked(read));
        click(heart(read));
        assertEquals(likes, likes(read));
    }

    /** An article's share board shares the article's page to WeChat; QQ records nothing. */
    @Test
    public void shareArticle() throws Exception {
        MainActivity main = loggedIn();
        ViewPager vp = healthPages(main);
        // Shares recorded before this test are kept as a baseline, and only later ones are
        // counted.
        int shares = ShareAction.getRecordedShares().size();
        click(banner(page(vp, 0)));
        ArticleActivity article = follow(ArticleActivity.class);
        click(article.findViewById(R.id.iv_share));
        // Item 2 of the share dialog leaves the record count unchanged.
        shareTo(2);
        assertEquals(shares, ShareAction.getRecordedShares().size());
        click(article.findViewById(R.id.iv_share));
        shareTo(0);
        // Item 0 adds exactly one record, read at index shares.
        ShareAction share = ShareAction.getRecordedShares().get(shares);
        UMWeb web = share.getWeb();
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        assertEquals(Arrays.asList(base() + "page/article2", "糖友的运动指南", "每天步行半小时。"), Arrays.asList(web.getUrl(), web.getTitle(), web.getDescription()));
        // Only the thumbnail address's prefix is checked.
        assertTrue(web.getThumbImage().getUrl().startsWith(base() + "img/a2.png"));
    }

    /**
     * The goods list of a group (as the mall page opens it: nothing in the app's start reaches the
     * mall page) shows that group's goods; a good opens the shop page with its address.
     */
    @Test
    public void goodsToShop() throws Exception {
        MainActivity main = loggedIn();
        // Started directly with a title and type 10 extras, as the mall page would start it.
        ArticleListActivity list = start(ArticleListActivity.class, new Intent(main, ArticleListActivity.class).putExtra("title", "慢碳生活").putExtra("type", 10));
        // An exact match: title, one good, its price, then the end mark, so the group holds one
        // good.
        assertEquals(Arrays.asList("慢碳生活", "五谷杂粮礼盒", "¥99.00", "没有更多数据了"), texts(list.getWindow().getDecorView()));
        tap(list.findViewById(R.id.frame), "五谷杂粮礼盒");
        YZShopActivity shop = follow(YZShopActivity.class);
        assertEquals(base() + "page/goods1", shop.getIntent().getStringExtra("url"));
        click(shop.findViewById(R.id.iv_finish));
        // The close button finishes the shop screen.
        assertTrue(shop.isFinishing());
        // Type 11 is opened without a title; only its goods are checked.
        list = start(ArticleListActivity.class, new Intent(main, ArticleListActivity.class).putExtra("type", 11));
        shows(list.getWindow().getDecorView(), "中医体质评估服务", "¥199.00");
    }

    // ---- rules ----

    /**
     * Lists page by the last item's id: ten newest first, the rest when scrolled to the end, then
     * the end mark; pulling down starts again from the first page, without duplicates.
     */
    @Test
    public void listPaging() throws Exception {
        ViewPager vp = healthPages(loggedIn());
        tap(page(vp, 1), "养生资讯");
        ArticleListActivity list = follow(ArticleListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        List<String> first = names(list);
        // The first page holds exactly ten entries.
        assertEquals(10, first.size());
        assertEquals(Arrays.asList("立春节气养生", "情志与健康"), first.subList(0, 2));
        // No footer until the server has no more to give.
        assertEquals(0, adapter.getFooterLayoutCount());
        // Scrolling to the last item triggers loading the next page.
        rv.scrollToPosition(adapter.getItemCount() - 1);
        // waitFor polls until twelve names show, meaning the second page added two.
        waitFor("the second page", () -> names(list).size() == 12);
        List<String> all = names(list);
        assertEquals(first, all.subList(0, 10));
        assertEquals(Arrays.asList("夏季防暑小贴士", "春季养生小常识"), all.subList(10, 12));
        // The end mark footer appears once the last page has loaded.
        assertEquals(1, adapter.getFooterLayoutCount());

        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(list.findViewById(R.id.swipe), "mListener")).onRefresh();
        // A refresh replaces the list with the first ten rather than adding to it.
        waitFor("the first page", () -> names(list).size() == 10);
        assertEquals(first, names(list));
        // The footer is removed again, so loading more works after a refresh.
        assertEquals(0, adapter.getFooterLayoutCount());
        rv.scrollToPosition(adapter.getItemCount() - 1);
        waitFor("the second page again", () -> names(list).size() == 12);
        // The second load yields the same twelve, with no duplicates from the earlier load.
        assertEquals(all, names(list));
    }

    /**
     * A reader who is not logged in sees others' likes and is asked to log in by the heart; after
     * logging in from there, the same page's heart likes. Likes are kept per kind: a meal's like is
     * not the like of the article with the same id.
     */
    @Test
    public void likeRules() throws Exception {
        String other = newUser();
        // Logs in as another new user to get a session apart from the reader's.
        String session = HttpManager.getInstance().provideCenterAPI().login("mobile_phone", "86", other, PASSWORD, null, null, 2, "",
                "android", "", "", "").blockingFirst().getAccess_session();
        HashMap<String, Object> like = new HashMap<>();
        like.put("access_session", session);
        like.put("interactionType", "like");
        like.put("articleType", "article");
        like.put("articleId", 14);
        // This like is what lets the logged-out reader see a count of at least one on the article
        // opened below.
        HttpManager.getInstance().provideZhiTangAPI().comment(like).blockingFirst();

        // Starts from the launcher; agreeing on the splash and skipping login leaves the main
        // screen logged out.
        start(Launcher.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        SplashActivity splash = follow(SplashActivity.class);
        click(splash.findViewById(R.id.tv_warn_agree));
        enter(splash);
        click(follow(LoginActivity.class).findViewById(R.id.iv_skip));
        ViewPager vp = healthPages(follow(MainActivity.class));
        tap(page(vp, 1), "养生资讯");
        tap(follow(ArticleListActivity.class).findViewById(R.id.frame), "立春节气养生");
        ArticleActivity article = follow(ArticleActivity.class);
        ReadView read = article.findViewById(R.id.rv_read);
        int likes = likes(read);
        assertTrue(likes >= 1);
        click(heart(read));
        // Logged out, the heart leaves the count unchanged and shows a dialog offering "去登录".
        assertEquals(likes, likes(read));
        click("去登录");
        logIn(follow(LoginActivity.class), newUser());
        settle();
        // Logged in from that dialog, the same open page's heart now likes without being reopened.
        click(heart(read));
        assertEquals(likes + 1, likes(read));
        back();
        // Back from the article, then from its list.
        back();

        click(banner(page(vp, 0)));
        read = follow(ArticleActivity.class).findViewById(R.id.rv_read);
        // Likes the hot page's banner article before the meal is read.
        click(heart(read));
        back();
        click(banner(page(vp, 2)));
        read = follow(MealActivity.class).findViewById(R.id.rv_read);
        // The meal's count is read after that article like, so it is the baseline for the meal's
        // own like.
        int meal = likes(read);
        click(heart(read));
        back();
        click(banner(page(vp, 2)));
        read = follow(MealActivity.class).findViewById(R.id.rv_read);
        // Reopened, the meal shows one more like and the red heart, so its like was stored.
        assertEquals(meal + 1, likes(read));
        assertTrue(liked(read));
    }

    // ---- helpers ----

    private ViewPager healthPages(MainActivity main) throws Exception {
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(2).select();
        settle();
        return main.findViewById(R.id.vp_healthy);
    }

    /** Taps the tab of the page, as a user does, and lets the pager turn to it. */
    private View page(ViewPager vp, int i) throws Exception {
        // The page tab strip sits under the same parent as the pager.
        TabLayout tabs = ((View) vp.getParent()).findViewById(R.id.tab_health);
        // A TabLayout's child 0 is its strip, whose i-th child is the i-th tab view; clicking it
        // is a user's tap.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
        // Waits for the pager's turn to finish before reading the page's view.
        turned(vp);
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView();
    }

    private static String base() {
        // Null if the property is unset, and every expected address is built on it.
        return System.getProperty("reborn.backend");
    }

    private static void shows(View view, String... texts) {
        // All texts under the view, checked for containment.
        List<String> l = texts(view, false);
        assertTrue(l.toString(), l.containsAll(Arrays.asList(texts)));
    }

    /** The banner's first picture: a finger swipes the banner back to it (the banner pauses while touched). */
    private View banner(View page) throws Exception {
        BannerLayout banner = page.findViewById(R.id.bl);
        ViewPager pictures = banner.getPager();
        long t = SystemClock.uptimeMillis();
        // Starts a quarter of the way across, halfway down.
        float x = pictures.getWidth() / 4f, y = pictures.getHeight() / 2f;
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int s = 1; s <= 10; s++)
            banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * s, MotionEvent.ACTION_MOVE, x + s * pictures.getWidth() / 20f, y, 0));
        // Lifting half a width to the right after 110 ms drags the pager back one page.
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + pictures.getWidth() / 2f, y, 0));
        turned(pictures);
        // After the turn, the picture in view is the child whose left edge meets the pager's left
        // padding.
        for (int i = 0; i < pictures.getChildCount(); i++)
            if (pictures.getChildAt(i).getLeft() == pictures.getPaddingLeft()) return pictures.getChildAt(i);
        throw new AssertionError("No first picture in the banner");
    }

    private static String url(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    private static List<String> names(ArticleListActivity list) {
        List<String> l = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter()).getData())
            l.add(ReflectionHelpers.callInstanceMethod(o, "getName"));
        return l;
    }

    private static View heart(ReadView read) {
        // The heart is the ReadView's child 1 and the count its child 2.
        return read.getChildAt(1);
    }

    private static boolean liked(ReadView read) {
        // Liked when the heart's drawable was made from ic_heart_red.
        return shadowOf(((ImageView) heart(read)).getDrawable()).getCreatedFromResId() == R.drawable.ic_heart_red;
    }

    private static int likes(ReadView read) {
        // Throws NumberFormatException if the count text is not a plain integer.
        return Integer.parseInt(((TextView) read.getChildAt(2)).getText().toString());
    }

    /** Clicks the text under root: the nearest clickable view that holds it. */
    private void tap(View root, String text) throws Exception {
        View v = find(root, text);
        // The failure message lists every text under root.
        if (v == null) throw new AssertionError("No \"" + text + "\" in " + texts(root, false));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    private void back() throws Exception {
        top().onBackPressed();
        settle();
    }

    private void shareTo(int platform) throws Exception {
        // Clicks the item at that index in the latest alert dialog, here the share board.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(platform);
        settle();
    }
}
