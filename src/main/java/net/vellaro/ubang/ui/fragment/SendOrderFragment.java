/*
 * Builds the tab that starts a new job posting: it inflates its own layout into the ViewStub
 * supplied by BaseTabFragment, starts the animated send button and runs a looping pager of three
 * tip texts. Taps on the button, the red-envelope image and the two link rows open their
 * activities. It also hides the inherited tab strip and view pager, and hands its
 * ObservableScrollView to the host through getScrollable so scrolling can drive the activity's
 * callbacks.
 */
package net.vellaro.ubang.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.Scrollable;

import java.util.Arrays;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.BaseTabFragment;
import net.vellaro.ubang.ui.HowSendActivity;
import net.vellaro.ubang.ui.ReMenActivity;
import net.vellaro.ubang.ui.SendOrderActivity;
import net.vellaro.ubang.ui.redEnevlope.SendRedEnvelopeActivity;

public class SendOrderFragment extends BaseTabFragment implements BaseTabFragment.OnScrollable {

    ImageView sendOrderBt;
    ImageView sendOrder_top;
    AnimationDrawable anim;
    private ObservableScrollView observableScrollView;
    ImageView sendRedEnvelope;
    private AutoScrollViewPager tipsVp;
    private String[] tips = {"全民抢单，、我赚！","，一款派活接活的神器！","把琐事交别人去做\n自己去做更有价值的事情！"};
    LinearLayout paidanLl;
    LinearLayout remenLl;
    @Override
    protected void setViewStubLayout(ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.fragment_send);
        // A ViewStub can be inflated only once, so this method must run at most once per stub.
        View view = viewStub.inflate();
        sendOrderBt = (ImageView)view. findViewById(R.id.sendOrderBt);
        sendOrder_top = (ImageView)view. findViewById(R.id.sendOrder_top);
        sendRedEnvelope = ((ImageView)view.findViewById(R.id.sendRedEnvelope));
        paidanLl = (LinearLayout) view.findViewById(R.id.paidanLl);
        remenLl = (LinearLayout) view.findViewById(R.id.remenLl);
        sendOrderBt.setBackgroundResource(R.drawable.login_04);
        // The cast holds only while login_04 is an animation-list. The animation is started from a
        // posted Runnable so it runs after the button is attached.
        anim = (AnimationDrawable) sendOrderBt.getBackground();
        sendOrderBt.post(new Runnable() {
            @Override
            public void run() {
                anim.start();
            }
        });
        // sendOrder_top shows while the finger moves over the button and hides on press and
        // release. Returning false leaves the event unconsumed, so the click listener below still
        // fires.
        sendOrderBt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    sendOrder_top.setVisibility(View.GONE);
                }else if(event.getAction() == MotionEvent.ACTION_UP){
                    sendOrder_top.setVisibility(View.GONE);
                }else if(event.getAction() == MotionEvent.ACTION_MOVE){
                    sendOrder_top.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });

        //滚动的tips

        tipsVp = ((AutoScrollViewPager) (view.findViewById(R.id.vp_send_tips)));
        TipsAdapter tipsAdapter = new TipsAdapter(getActivity(), Arrays.asList(tips));
        tipsVp.setAdapter(tipsAdapter);
        // Pages change every 5000 ms, and cycling wraps from the third tip back to the first.
        tipsVp.setInterval(5000);
        tipsVp.setCycle(true);
        tipsVp.startAutoScroll();


        sendOrderBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), SendOrderActivity.class);
                // Started through the activity, so the result for request code 101 reaches the
                // activity's onActivityResult, not this fragment. The red-envelope screen uses the
                // same code.
                getActivity().startActivityForResult(i, 101);
            }
        });

        observableScrollView = (ObservableScrollView) view.findViewById(R.id.scrollView);
        // The host activity must contain a ViewGroup with id container, which becomes the
        // touch-interception parent for the scroll view.
        observableScrollView.setTouchInterceptionViewGroup((ViewGroup) getActivity().findViewById(R.id.container));

        // Scroll callbacks are wired only when the host activity implements the interface;
        // otherwise the scroll view reports to no one.
        if (getActivity() instanceof ObservableScrollViewCallbacks) {
            observableScrollView.setScrollViewCallbacks((ObservableScrollViewCallbacks) getActivity());
        }

        //不显示订单和名片
        mSmartTabLayout.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);

        sendRedEnvelope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), SendRedEnvelopeActivity.class);
                getActivity().startActivityForResult(i, 101);
            }
        });
        paidanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), HowSendActivity.class);
                // The how-to and popular screens are started without asking for a result.
                getActivity().startActivity(i);
            }
        });
        remenLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ReMenActivity.class);
                getActivity().startActivity(i);
            }
        });

        // The base implementation runs only after this fragment's views are inflated and wired.
        super.setViewStubLayout(viewStub);
    }

    @Override
    public Scrollable getScrollable() {
        // Null until setViewStubLayout has run.
        return observableScrollView;
    }

    /**
     * Inflates a fresh item_send_tips page for each position of the tips list and removes it when
     * the pager drops it; the page count equals the list size.
     */
    private class TipsAdapter extends PagerAdapter {

        private Context context;
        private List<String> tips;

        public TipsAdapter(Context context, List<String> tips) {
            this.context = context;
            this.tips = tips;
        }

        @Override
        public int getCount() {
            return tips.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(context, R.layout.item_send_tips, null);
            TextView tv = ((TextView) view.findViewById(R.id.tv_tip));
            tv.setText(tips.get(position));
            // The page must be added to the container here, because PagerAdapter does not add the
            // returned object itself.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(((View) object));
        }
    }
}
