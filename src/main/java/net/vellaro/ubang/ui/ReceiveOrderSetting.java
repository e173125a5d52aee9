/*
 * Lets a user set when and which orders they receive. Two wheel pickers choose an hour and minute
 * for the start or end text, and two rows pick between all orders (mode 1) and tagged orders (mode
 * 2). A grid offers system tags and a horizontal list holds the user's own tags. onCreate binds
 * the views, init wires the clicks and fires three requests (system tags, the user's tags, the
 * saved settings), and initTime sets up the wheels. Adding or removing a tag goes to the server
 * first and changes the adapter only on status 1, while saving sends the two time texts and the
 * mode as they stand on screen.
 */
package net.vellaro.ubang.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;

import java.util.ArrayList;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.api.UserApi;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.Mytags;
import net.vellaro.ubang.bean.SystemTag;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.ui.adapter.MyTagAdapter;
import net.vellaro.ubang.ui.adapter.SystemTagAdapter;
import net.vellaro.ubang.utils.DialogTool;
import net.vellaro.ubang.view.GridViewTags;
import net.vellaro.ubang.view.HorizontalListView;
import net.vellaro.ubang.view.wheelview.NumericWheelAdapter;
import net.vellaro.ubang.view.wheelview.OnWheelChangedListener;
import net.vellaro.ubang.view.wheelview.OnWheelScrollListener;
import net.vellaro.ubang.view.wheelview.WheelView;

/**
 * 接单设置页面
 */
public class ReceiveOrderSetting extends IdoBaseActivity implements View.OnClickListener {
    private BGATitlebar titlebar;
    private TextView starttime;
    private TextView endtime;
    private LinearLayout timeLL;
    private TextView queding;
    private TextView quxiao;
    private RelativeLayout alldingdan;
    private RelativeLayout biaoqiandingdan;
    private ImageView alldingdan_duihao;
    private ImageView biaoqian_duihao;
    private GridViewTags ags_grid_redtags;
    private TextView ags_text_changetext;
    private Button ags_btn_tianjia;
    private EditText ags_edit_tianjia;
    private HorizontalListView horizontalListView;
    private Button ags_preserve;
    private LinearLayout ags_lin;

    private SystemTagAdapter tagadapter;
    private List<SystemTag> tags;

    public WheelView mins;
    public WheelView hours;

    /**
     * 99 is outside both wheel ranges (0–23 and 0–59), so it marks nothing picked yet; the cancel
     * button resets both to it and the confirm button refuses to write a time while either still
     * holds it.
     */
    private int hour = 99, min = 99;
    private boolean timeChanged = false;
    /**
     * True while a wheel is being dragged; the changed listener skips updates then, and the
     * scroll-finished listener reads the final values instead.
     */
    private boolean timeScrolled = false;
    /**
     * 1 means the picker writes into the start time and 2 into the end time; set by tapping the
     * matching text view.
     */
    private int endOrstart = 1;
    /**
     * Backs the horizontal list of the user's own tags; init seeds it with one empty entry, and a
     * failed getMyTag empties it.
     */
    List<Mytags> mytagsList = new ArrayList<>();

    public boolean tag_function_1 = false;
    public boolean tag_function_2 = false;
    public boolean tag_function_3 = false;

    /**
     * Set as soon as save is tapped, before the server answers; while false, the back button asks
     * for confirmation before closing.
     */
    private boolean m_isSave = false;//是否已经保存
    /**
     * False while all orders is selected and true while tag orders is; each row's click acts only
     * when the other mode is active, so tapping the already selected row does nothing.
     */
    private boolean isShowCheckALL = false;
    /**
     * Mode sent on save, 1 for all orders and 2 for tagged orders; kept in step with
     * isShowCheckALL and with tsstatic from the server.
     */
    private int isShow = 1;
    int id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grabrule_setup);
        titlebar = (BGATitlebar) findViewById(R.id.title_bar);
        starttime = (TextView) findViewById(R.id.ags_starttime);
        endtime = (TextView) findViewById(R.id.ags_endtime);
        timeLL = (LinearLayout) findViewById(R.id.ags_timecontrol);
        queding = (TextView) findViewById(R.id.ags_queding);
        quxiao = (TextView) findViewById(R.id.ags_remove);
        alldingdan = (RelativeLayout) findViewById(R.id.alldingdan);
        biaoqiandingdan = (RelativeLayout) findViewById(R.id.biaoqian_dingdan);
        alldingdan_duihao = (ImageView) findViewById(R.id.ags_alldingdan_duihao);
        biaoqian_duihao = (ImageView) findViewById(R.id.ags_biaoqiandingdan_duihao);
        ags_grid_redtags = (GridViewTags) findViewById(R.id.ags_grid_redtags);
        ags_text_changetext = (TextView) findViewById(R.id.ags_text_changetext);
        ags_lin = (LinearLayout) findViewById(R.id.ags_lin);
        ags_btn_tianjia = (Button) findViewById(R.id.ags_btn_tianjia);
        ags_edit_tianjia = (EditText) findViewById(R.id.ags_edit_tianjia);
        horizontalListView = (HorizontalListView) findViewById(R.id.ags_horizontallist);
        ags_preserve = (Button) findViewById(R.id.ags_preserve);
        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!m_isSave) {
                    DialogTool.showAlertDialogOptionFour(ReceiveOrderSetting.this, DialogTool.WENXINTISHI, "您确定要返回并放弃保存吗？", DialogTool.WENXINTISHI_CANCLE, DialogTool.WENXINTISHI_SURE, new DialogTool.OnAlertDialogOptionListener() {
                        @Override
                        protected void onClickOption(int position) {
                            super.onClickOption(position);
                            // Only option 1 of the dialog closes the page; any other choice leaves
                            // it open.
                            switch (position) {
                                case 1:
                                    ReceiveOrderSetting.this.finish();
                                    break;
                            }
                        }
                    });
                } else {
                    ReceiveOrderSetting.this.finish();
                }
            }
        });
        init();
        initTime();
    }

    private void init() {
        starttime.setOnClickListener(this);
        endtime.setOnClickListener(this);
        queding.setOnClickListener(this);
        quxiao.setOnClickListener(this);
        alldingdan.setOnClickListener(this);
        biaoqiandingdan.setOnClickListener(this);
        ags_text_changetext.setOnClickListener(this);
        ags_btn_tianjia.setOnClickListener(this);
        ags_preserve.setOnClickListener(this);


        // The grid starts empty and is filled when loadtag's response arrives.
        tags = new ArrayList<>();
        tagadapter = new SystemTagAdapter(this, tags);
        ags_grid_redtags.setAdapter(tagadapter);

        //设置初始有一个标签（即默认为点击添加按钮变成输入框）
        Mytags xs = new Mytags();
        xs.setId("");
        xs.setLabelname("");
        mytagsList.add(xs);

        myTagAdapter = new MyTagAdapter(this, mytagsList);
        horizontalListView.setAdapter(myTagAdapter);
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Mytags m = (Mytags) parent.getItemAtPosition(position);
                // A click whose position equals the size of mytagsList reveals the add-tag input
                // row; any other position asks the server to remove the tapped tag by its label.
                if (position == mytagsList.size()) {
                    ags_lin.setVisibility(View.VISIBLE);
                } else {
                    removeTag(m.getLabelname());
                }

            }
        });
        // Loads the first set of system tags with j still 0; the response flips j to 1, so the
        // first change click fetches the other set.
        loadtag(j);
        getMyTag();
        ags_grid_redtags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SystemTag ta = (SystemTag) parent.getItemAtPosition(position);
                // A tapped system tag is added by name through the same server call as a typed
                // tag.
                addTag(ta.getName());
            }
        });
        getUserInfo();
    }

    MyTagAdapter myTagAdapter;

    private void getUserInfo() {
        // Restores saved settings: start and end times go straight into the text views, and
        // tsstatic "1" or "2" picks the mode and its checkmark; any other value, a non-1 status or
        // an error leaves the fields as they were.
        Request request = UserApi.buildGetUserInfoRequest(mAccount.id, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                if (response.status == 1) {
                    IdoAccount account = (IdoAccount) response.data;
                    starttime.setText(account.qdstartime);
                    endtime.setText(account.qdendtime);
                    if (account.tsstatic.equals("1")) {
                        alldingdan_duihao.setVisibility(View.VISIBLE);
                        biaoqian_duihao.setVisibility(View.GONE);
                        isShowCheckALL = false;
                        isShow = 1;
                    } else if (account.tsstatic.equals("2")) {
                        alldingdan_duihao.setVisibility(View.GONE);
                        biaoqian_duihao.setVisibility(View.VISIBLE);
                        isShowCheckALL = true;
                        isShow = 2;
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        startRequest(request);
    }

    private void removeTag(final String tag) {
        showLoadingDialog("请稍后");
        Request request = UserApi.buildRemoveTag(mAccount.id, tag, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                dismissLoadingDialog();
                if (response.status == 1) {
                    // The adapter drops the tag only after the server confirms the removal.
                    myTagAdapter.removeTag(tag);
                } else {
                    showToast(response.info);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
            }
        });
        startRequest(request);
    }

    private void getMyTag() {
        Request request = UserApi.buildMyTags(mAccount.id, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                // Shows no dialog itself but dismisses whatever loading dialog is open when its
                // answer arrives.
                dismissLoadingDialog();
                if (response.status == 1) {
                    List<Mytags> ll = (List<Mytags>) response.data;
                    myTagAdapter.notifyDataSetChangedList(ll);
                } else {
                    // On failure the list, seeded empty entry included, is emptied and the adapter
                    // given the empty list.
                    mytagsList.clear();
                    myTagAdapter.notifyDataSetChangedList(mytagsList);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
            }
        });
        startRequest(request);
    }

    /**
     * Initializes time.
     */
    public void initTime() {
        hours = (WheelView) findViewById(R.id.ags_hour);
        // Values start at 0, so a wheel's current item index equals the hour or minute it shows;
        // "%02d" pads the display (7 shows as 07), and cyclic lets 23 wrap round to 00.
        hours.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
        hours.setCyclic(true);

        mins = (WheelView) findViewById(R.id.ags_mins);
        mins.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
        mins.setCyclic(true);

        // add listeners
        addChangingListener(hours, "hour");
        addChangingListener(mins, "min");

        // Records the picked values on each change that is not part of a drag; during a drag the
        // scroll listener does it once at the end.
        OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!timeScrolled) {
                    timeChanged = true;
                    hour = hours.getCurrentItem();
                    min = mins.getCurrentItem();
                    timeChanged = false;
                }
            }
        };
        hours.addChangingListener(wheelListener);
        mins.addChangingListener(wheelListener);

        OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
                timeScrolled = true;
            }

            // Changes during the drag were skipped, so the final positions of both wheels are read
            // here once.
            public void onScrollingFinished(WheelView wheel) {
                timeScrolled = false;
                timeChanged = true;
                hour = hours.getCurrentItem();
                min = mins.getCurrentItem();
                timeChanged = false;
            }
        };

        hours.addScrollingListener(scrollListener);
        mins.addScrollingListener(scrollListener);
    }

    /**
     * Adds changing listener for wheel that updates the wheel label
     *
     * @param wheel the wheel
     * @param label the wheel label
     */
    private void addChangingListener(final WheelView wheel, final String label) {
        wheel.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Uses the plural label unless the value is 1, e.g. 1 gives "hour" while 0 or 5
                // give "hours".
                wheel.setLabel(newValue != 1 ? label + "s" : label);
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ags_starttime:
                endOrstart = 1;
                timeLL.setVisibility(View.VISIBLE);
                break;
            case R.id.ags_endtime:
                endOrstart = 2;
                timeLL.setVisibility(View.VISIBLE);
                break;
            case R.id.alldingdan:
                if (isShowCheckALL) {
                    alldingdan_duihao.setVisibility(View.VISIBLE);
                    biaoqian_duihao.setVisibility(View.GONE);
                    // The expression is just the negation, so inside this branch the flag goes
                    // from true to false, marking all orders as selected.
                    isShowCheckALL = !isShowCheckALL ? true : false;
                    tag_function_2 = true;
                    isShow = 1;
                }
                break;
            case R.id.biaoqian_dingdan:
                if (!isShowCheckALL) {
                    alldingdan_duihao.setVisibility(View.GONE);
                    biaoqian_duihao.setVisibility(View.VISIBLE);
                    // Same negation as above, here from false to true, marking tag orders as
                    // selected.
                    isShowCheckALL = !isShowCheckALL ? true : false;
                    tag_function_2 = true;
                    isShow = 2;
                }
                break;
            case R.id.ags_btn_tianjia:
                // Only an empty input is rejected with a toast; text of spaces is still sent to
                // the server.
                if (ags_edit_tianjia.getText().toString().isEmpty()) {
                    showToast("请输入要添加的标签内容");
                } else {
                    addTag(ags_edit_tianjia.getText().toString());
                }
                break;
            case R.id.ags_text_changetext:
                loadtag(j);
                break;
            case R.id.ags_preserve:
                m_isSave = true;
                saveSetting();
                break;
            case R.id.ags_remove:
                // Cancel discards the pick, so a later confirm needs a fresh wheel move.
                min = 99;
                hour = 99;
                timeLL.setVisibility(View.GONE);

                break;
            case R.id.ags_queding:
                // Both values must have been set by a wheel listener; a wheel left unmoved since
                // the page opened or since cancel still holds 99, which brings up the toast.
                if (min != 99 && hour != 99) {
                    if (endOrstart == 1) {
                        // The text is built from the raw ints without padding, e.g. hour 9 and min
                        // 5 give "9:5", and saveSetting later sends this text as it is.
                        starttime.setText(hour + ":" + min);
                    } else {
                        endtime.setText(hour + ":" + min);
                    }
                    timeLL.setVisibility(View.GONE);
                } else {
                    showToast("请选择时间");
                }

                break;
        }
    }

    /**
     * Which system-tag set the next loadtag requests; it only ever holds 0 or 1.
     */
    private int j = 0;

    private void loadtag(int i) {
        showLoadingDialog("加载中");
        Request request = UserApi.buildGetSystemTags(i + "", new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                dismissLoadingDialog();
                // Flips on every response, even one with a status other than 1, but not on a
                // network error, so a failed load asks for the same set again.
                if (j == 0) {
                    j = 1;
                } else {
                    j = 0;
                }
                if (response.status == 1) {
                    // The fetched system tags are handed to the grid adapter for display.
                    List<SystemTag> ll = (List<SystemTag>) response.data;
                    tagadapter.notifyDataSetChangedList(ll);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
                showToast(VolleyErrorHelper.getErrorType(error, ReceiveOrderSetting.this));
            }
        });
        startRequest(request);
    }

    private void addTag(final String tag) {
        showLoadingDialog("正在添加");
        Request request = UserApi.buildAddTag(mAccount.id, tag, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                dismissLoadingDialog();
                if (response.status == 1) {
                    showToast("添加成功");
                    // The local list gains the tag only after the server accepts it; the input
                    // text is left as typed.
                    myTagAdapter.addTag(tag);
                } else {
                    showToast(response.info);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
                showToast(VolleyErrorHelper.getErrorType(error, ReceiveOrderSetting.this));
            }
        });
        startRequest(request);
    }

    public void saveSetting() {
        showLoadingDialog("正在保存");
        // Sends whatever the two text views show, whether loaded by getUserInfo or set by the
        // picker, plus isShow as "1" or "2".
        Request request = OrderApi.saveReceviceSetting(mAccount.id, starttime.getText().toString(), endtime.getText().toString(), isShow + "", new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                dismissLoadingDialog();
                if (response.status == 1) {
                    showToast("保存成功");
                } else {
                    showToast(response.info);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
                showToast(VolleyErrorHelper.getErrorType(error, ReceiveOrderSetting.this));
            }
        });
        startRequest(request);
    }

}
