package com.lanrinex.reborn.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrinex.backend.Backend;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.health.ArticleActivity;
import com.lanrinex.reborn.health.BannerLayout;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.input.GluInputActivity;
import com.lanrinex.reborn.view.input.GluListActivity;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends HomeSupport {

    /**
     * A new user's home asks for the disease type (only one diabetes type may be ticked), shows
     * the tiles with glucose first until the answer says the user is not diabetic, and its banner
     * opens the article.
     */
    @Test
    public void dashboardDiseaseTypeAndBanner() throws Exception {
        View page = home(loggedIn());
        RecyclerView tiles = page.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("血糖"), rows(tiles).get(0));
        assertEquals(Arrays.asList("疾病类型", "1型糖尿病", "2型糖尿病", "妊娠糖尿病", "特殊类型糖尿病", "糖尿病前期", "糖尿病（类型不明）", "高血压", "高血脂", "清空", "确定"),
                texts(windows().get(windows().size() - 1)));
        click("确定");
        assertEquals("请选择疾病类型", toast());
        choose("1型糖尿病", "2型糖尿病");
        assertEquals("糖尿病类型只能选择一种", toast());
        click("清空");
        choose("高血压");
        assertNull(find(windows().get(windows().size() - 1), "疾病类型"));
        assertEquals(Arrays.asList("脉诊", "化验单", "医嘱", "血压", "步数", "体重", "留言", "血糖"), rows(tiles).stream().map(r -> r.get(0)).collect(Collectors.toList()));
        assertTrue(texts(page).contains("您好，" + UserInfoUtil.getUser().getNick_name()));

        BannerLayout banner = page.findViewById(R.id.banner);
        click(banner.getPager().getChildAt(0));
        assertTrue(follow(ArticleActivity.class).getIntent().getStringExtra("url").endsWith("page/article1"));
    }

    /**
     * A user in a telehealth plan sees the plan instead of the banner: this week's days with
     * today marked, and the morning finger-blood step turns green once today's fasting glucose
     * is recorded from the plan.
     */
    @Test
    public void telehealthPlan() throws Exception {
        String phone = newUser();
        Backend.plan(phone, "2型糖尿病", 30);
        View page = home(loggedIn(phone));
        choose("2型糖尿病");
        assertFalse(page.findViewById(R.id.banner).isShown());
        assertTrue(texts(page).containsAll(Arrays.asList("您的2型糖尿病计划正在进行中", "已坚持", "1", "第30天", "今天", "应服药")));
        View morning = page.findViewById(R.id.step_finger_1);
        int green = ContextCompat.getColor(morning.getContext(), R.color.green);
        assertEquals(ContextCompat.getColor(morning.getContext(), R.color.gray), ((ColorDrawable) morning.getBackground()).getColor());

        click(page.findViewById(R.id.rl_finger_blood));
        GluListActivity list = follow(GluListActivity.class);
        click(((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.rl_1));
        GluInputActivity input = follow(GluInputActivity.class);
        drag(input.findViewById(R.id.observeScrollView), 380);
        click(input.findViewById(R.id.rl_measure_time));
        pickTime(6, 30);
        click(input.findViewById(R.id.tv_commit));
        assertTrue(list.isFinishing());
        assertEquals(green, ((ColorDrawable) morning.getBackground()).getColor());
    }
}
