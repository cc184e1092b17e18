package com.lanrinex.reborn.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanrinex.backend.Backend;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.adapter.FragmentFactory;
import com.lanrinex.reborn.health.AddressEditActivity;
import com.lanrinex.reborn.health.AddressListActivity;
import com.lanrinex.reborn.health.ArticleListActivity;
import com.lanrinex.reborn.health.CouponListActivity;
import com.lanrinex.reborn.health.OrderDetailActivity;
import com.lanrinex.reborn.view.my.MyCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderTest extends ConsultSupport {

    OrderDetailActivity openOrder(String status) throws Exception {
        click(tab(3).findViewById(R.id.rl_guahao));
        follow(ArticleListActivity.class);
        pick(status);
        return follow(OrderDetailActivity.class);
    }

    /**
     * An order with a prescription: posting it to a new address, then paying. WeChat Pay is not
     * there, so the order stays unpaid until the billing side pays it.
     */
    @Test
    public void payOrder() throws Exception {
        tab(3);
        int order = inquiry("d1");
        Backend.prescribe(order, "中药", 7, 2000);
        OrderDetailActivity d = openOrder("待支付");
        assertTrue(all(d).contains("¥190.00"));
        click(d.findViewById(R.id.rb_post));
        // Paying a posted order that has no address yet asks for one.
        click(d.findViewById(R.id.tv_pay));
        click("我知道了");
        follow(AddressListActivity.class).finish();
        click(d.findViewById(R.id.rl_address_sub));
        AddressListActivity list = follow(AddressListActivity.class);
        assertTrue(all(list).contains("暂无收货地址"));
        click(list.findViewById(R.id.btn));
        AddressEditActivity edit = follow(AddressEditActivity.class);
        click(edit.findViewById(R.id.rl_china));
        click("确定");
        type(edit.findViewById(R.id.et_address_detail), "天河路1号");
        click("保存");
        pick("天河路1号");
        assertTrue(all(d).contains("收货地址： 北京市 北京市 东城区 天河路1号"));

        click(d.findViewById(R.id.tv_pay));
        click("我知道了");
        assertEquals("请安装微信以使用微信支付", ShadowToast.getTextOfLatestToast());
        d.finish();
        top().finish();
        d = openOrder("待支付");
        assertTrue(d.findViewById(R.id.tv_pay).isEnabled());

        Backend.pay(order);
        d.finish();
        top().finish();
        d = openOrder("已支付");
        assertFalse(d.findViewById(R.id.tv_pay).isEnabled());
        assertTrue(all(d).contains("收货地址： 北京市 北京市 东城区 天河路1号"));
    }

    /** The texts of page i of the coupon pages. */
    static java.util.List<String> page(MyCouponActivity mine, int i) {
        ViewPager vp = mine.findViewById(R.id.vp_coupon);
        for (int k = 0; k < vp.getChildCount(); k++)
            if (vp.getChildAt(k).getLeft() == i * vp.getWidth()) return texts(vp.getChildAt(k), false);
        return null;
    }

    /**
     * The new user's coupon is listed as usable; on an order it makes the inquiry free, and a
     * free order is paid at once, without WeChat Pay.
     */
    @Test
    public void coupons() throws Exception {
        click(tab(3).findViewById(R.id.rl_coupon));
        MyCouponActivity mine = follow(MyCouponActivity.class);
        assertTrue(page(mine, 0).containsAll(java.util.Arrays.asList("问诊券", "已使用0次/共1次", "免费")));
        assertEquals(java.util.Arrays.asList("暂无优惠券"), page(mine, 1));
        mine.finish();
        inquiry("d1");
        OrderDetailActivity d = openOrder("待支付");
        click("优惠券");
        follow(CouponListActivity.class);
        click("新人问诊券");
        assertTrue(all(d).containsAll(java.util.Arrays.asList("¥0.00", "¥50.00", "免费")));
        click(d.findViewById(R.id.tv_pay));
        assertFalse(d.findViewById(R.id.tv_pay).isEnabled());
        assertEquals("已支付", ((android.widget.TextView) d.findViewById(R.id.tv_order_status)).getText().toString());
    }

    /**
     * Dropping the coupon restores the price; a coupon used up by a paid order is offered to no
     * other order and shows under the expired ones.
     */
    @Test
    public void couponRules() throws Exception {
        tab(3);
        inquiry("d1");
        OrderDetailActivity d = openOrder("待支付");
        click("优惠券");
        follow(CouponListActivity.class);
        click("新人问诊券");
        click("免费");
        follow(CouponListActivity.class);
        click("不使用优惠券");
        assertFalse(all(d).contains("¥0.00"));
        click("优惠券");
        follow(CouponListActivity.class);
        click("新人问诊券");
        click(d.findViewById(R.id.tv_pay));
        d.finish();
        top().finish();

        inquiry("d2");
        d = openOrder("待支付");
        click("优惠券");
        assertTrue(follow(CouponListActivity.class).findViewById(R.id.rl_no).isShown());
        top().finish();
        d.finish();
        top().finish();
        click(tab(3).findViewById(R.id.rl_coupon));
        MyCouponActivity mine = follow(MyCouponActivity.class);
        assertEquals(java.util.Arrays.asList("暂无优惠券"), page(mine, 0));
        assertTrue(page(mine, 1).contains("问诊券"));
    }
}
