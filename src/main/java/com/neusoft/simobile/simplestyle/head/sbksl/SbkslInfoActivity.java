/*
 * Drives a self-service social security card application form, from a lookup of the user's insured
 * locations to submission of the completed form. On creation it sends request 100 with the session
 * user's ID number and name. If exactly one returned entry has insu "3", it fills city and
 * district, records the area and agency codes, and requests the bank list (101). A non-empty bank
 * list is what attaches every click listener, so the form stays inert until then. The photo flow
 * runs camera or gallery, then crop, then Base64 into heandPic. Submit validates the inputs,
 * copies them into the Mb1035Result received by intent, sends it as request 102, and on success
 * opens the bank list screen.
 */
package com.neusoft.simobile.simplestyle.head.sbksl;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.neusoft.simobile.nm.NmFragmentActivity;
import com.neusoft.simobile.nm.R;
import com.neusoft.simobile.nm.common.util.Base64Utils;
import com.neusoft.simobile.nm.func.data.NMSessionUser;
import com.neusoft.simobile.simplestyle.head.card.Mb1004Param;
import com.neusoft.simobile.simplestyle.head.card.Mb1004Result;
import com.neusoft.simobile.simplestyle.head.sbksl.bean.Mb1035Result;
import com.neusoft.simobile.simplestyle.head.sbksl.bean.Mb1037Result;
import com.neusoft.simobile.simplestyle.head.sbksl.bean.Mb1038Param;
import com.neusoft.simobile.simplestyle.head.sbksl.bean.Mb1038Result;
import com.neusoft.simobile.simplestyle.head.sbksl.bean.TwoCodeUtils2;

import ivy.android.core.context.ContextHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Codes chosen in dialogs or returned by requests are held in fields and only read together when
 * the submit button is pressed, so every field below must be set before a valid submission is
 * sent.
 */
public class SbkslInfoActivity extends NmFragmentActivity {
    @BindView(R.id.tv_sbksl_linkprovince)
    TextView tvSbkslLinkprovince;
    @BindView(R.id.tv_sbksl_linkcity)
    TextView tvSbkslLinkcity;
    @BindView(R.id.ln_sbksl_linkcity)
    LinearLayout lnSbkslLinkcity;
    @BindView(R.id.ln_sjbsl_city)
    LinearLayout lnSjbslCity;
    @BindView(R.id.tv_sbksl_city)
    TextView tvSbkslCity;
    @BindView(R.id.ln_ueia_name)
    LinearLayout lnUeiaName;
    @BindView(R.id.tv_sbksl_qu)
    TextView tvSbkslQu;
    @BindView(R.id.ln_sbksl_qu)
    LinearLayout lnSbkslQu;
    @BindView(R.id.et_sbksl_linkinfo)
    EditText etSbkslLinkinfo;
    @BindView(R.id.ln_sbksl_linkinfo)
    LinearLayout lnSbkslLinkinfo;
    @BindView(R.id.contactPhone)
    LinearLayout contactPhone;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_sbksl_people)
    TextView tvSbkslPeople;
    @BindView(R.id.ln_sbksl_people)
    LinearLayout lnSbkslPeople;
    @BindView(R.id.ln_sbksl_company)
    LinearLayout lnSbkslCompany;
    @BindView(R.id.et_sbksl_begintime)
    EditText et_sbksl_begintime;
    @BindView(R.id.ln_sbksl_cardbegin)
    LinearLayout lnSbkslCardbegin;
    @BindView(R.id.et_sbksl_endtime)
    EditText et_sbksl_endtime;
    @BindView(R.id.ln_sbksl_cardend)
    LinearLayout lnSbkslCardend;
    @BindView(R.id.tv_sbksl_bank)
    TextView tvSbkslBank;
    @BindView(R.id.ln_sbksl_bank)
    LinearLayout lnSbkslBank;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.tv_sbksl_post)
    EditText tvSbkslPost;
    @BindView(R.id.ln_sbksl_post)
    LinearLayout lnSbkslPost;
    @BindView(R.id.termsapp_info)
    LinearLayout termsappInfo;
    @BindView(R.id.rl_cardtcqzy_ok)
    RelativeLayout rlCardtcqzyOk;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.tv_sbksl_company)
    TextView tvSbkslCompany;

    /**
     * One dialog is shared by all three requests; it is shown before a request and dismissed by
     * either doResponse or doNetworkError.
     */
    private ProgressDialog progressDialog;
    /**
     * Supplies the code-to-name maps for city and district and the parallel city name and code
     * lists used by the contact city dialog.
     */
    private TwoCodeUtils2 twoCodeUtils;
    /**
     * The position in this list becomes the code: choosing the first entry sets peopleCode to "0",
     * the second to "1".
     */
    private ArrayList<String> peopleList;
    private ArrayList<String> pictureList;
    private Bitmap heandBitmap;

    /**
     * The date parts are kept as zero-padded strings so they can be concatenated at submit time
     * into an eight-digit year-month-day value.
     */
    private String beginYear;
    private String beginMonth;
    private String beginDay;
    private String endYear;
    private String endMonth;
    private String endDay;

    /**
     * Today's date, used as the initial selection of both date pickers; mMonth is zero-based like
     * the picker expects.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Set only by the contact city dialog and written with setAae014 at submit; stays null if no
     * city is picked, but the city text check blocks that case.
     */
    private String cityListCode;
    /**
     * Agency code of the single matching insured entry; it is the bank request parameter, the
     * company screen's agCode and the value sent with setBaz906.
     */
    private String cityCode;
    /**
     * Remains null until a person type is chosen, which the submit check relies on.
     */
    private String peopleCode;
    private String bankCode;
    /**
     * Filled from the company screen's result under request 1001.
     */
    private String companyNameR;
    private String companyCodeR;
    /**
     * City code of the matching insured entry, passed on as areaCode after a successful
     * submission.
     */
    private String areaCode;
    private String companyName;
    /**
     * Parallel lists filled from the bank response; one dialog index selects both the name shown
     * and the code sent.
     */
    ArrayList<String> bankCodeList = new ArrayList<>();
    ArrayList<String> bankNameList = new ArrayList<>();
    /**
     * Received from the starting intent; submit mutates this object and sends it as the request
     * body, so the extra must be present.
     */
    private Mb1035Result mb1035Result;
    private static final String FILE_NAME = "temp.jpg";
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 101;
    private static final int REQUEST_CODE_PICK_IMAGE = 102;
    private static String image_path = "";
    private static final String IMAGE_UNSPECIFIED = "image/*";
    private static final int PHOTO_RESULT = 103;
    /**
     * Crop output location, fixed once in onCreate; the crop writes here and the PHOTO_RESULT
     * branch reads the bitmap back from it.
     */
    private Uri uritempFile;
    /**
     * Empty until a cropped photo is decoded; submit refuses to send while it is empty.
     */
    private String heandPic = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildChildView(R.layout.activity_sbksl_info);
        // Binding runs after the layout is built so the annotated views can be found; using any
        // bound field before this line fails.
        ButterKnife.bind(this);
        setHeadText("个人自助申领社保卡");
        // No null check here, but submit dereferences this object, so the caller must always put
        // the extra.
        mb1035Result = (Mb1035Result) getIntent().getSerializableExtra("mb1035Result");
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.alert_title_normal));
        progressDialog.setMessage(getString(R.string.query_message_normal));
        twoCodeUtils = new TwoCodeUtils2();
        tvSbkslLinkprovince.setText("内蒙古自治区");
        //初始化人员身份
        peopleList = new ArrayList<>();
        peopleList.add("城乡居民");
        peopleList.add("城镇职工");
        //初始化图片上传方式
        pictureList = new ArrayList<>();
        pictureList.add("拍照");
        pictureList.add("相册");
        //获取当前年月日
        Calendar ca = Calendar.getInstance();
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        // Not focusable, so a tap goes to the click listener that opens the date picker instead of
        // raising the keyboard.
        et_sbksl_begintime.setFocusable(false);
        et_sbksl_endtime.setFocusable(false);
        // The FileProvider authority is the package name, so the manifest provider must declare
        // that authority or this call throws during onCreate.
        uritempFile = FileProvider.getUriForFile(this, getPackageName(), new File(Environment.getExternalStorageDirectory(), "small1.jpg"));
        // Starts the request chain; nothing else in the form is interactive until its responses
        // arrive.
        get1004Data();
    }

    /**
     * Identifies the user by the session's ID number and name; uuid is the four-letter string
     * "null", not a null reference. The reply comes back through doResponse with code 100.
     */
    private void get1004Data() {
        progressDialog.show();
        Mb1004Param mb1004Param = new Mb1004Param();
        mb1004Param.setUuid("null");
        NMSessionUser user = ContextHelper.fetchUser(this, NMSessionUser.class);
        mb1004Param.setIdno(user.getIdno());
        mb1004Param.setName(user.getName());
        sendJsonRequest(getString(R.string.MB1004_do), mb1004Param, Mb1004Result.class, 100);
    }


    @Override
    public void doNetworkError(Object response) {
        progressDialog.dismiss();
        super.doNetworkError(response);
    }

    @Override
    public void doResponse(Object response, int what) {
        super.doResponse(response, what);
        progressDialog.dismiss();
        if (what == 100 && response instanceof Mb1004Result) {
            Mb1004Result result = (Mb1004Result) response;
            // With an empty city code or an empty list nothing happens: no bank request is made,
            // so no listeners are attached and the form cannot be used.
            if (!result.getCityCode().equals("") && result.getCityCodeList().size() != 0) {
                // k counts entries whose insu is "3". For entries with insu "1", "3", "3", k is 2
                // and the error dialog closes the screen; with no such entry k is 0 and neither
                // branch runs.
                int k = 0;
                for (int i = 0; i < result.getCityCodeList().size(); i++) {
                    if (result.getCityCodeList().get(i).getInsu().equals("3")) {
                        k++;
                    }
                }
                if (k > 1) {
                    addErrorAlertDialog("您医疗参保地有多个，请到业务大厅处理之后再次办理该业务");
                } else if (k == 1) {
                    // With exactly one matching entry this second pass sets the area code, display
                    // names and agency code once.
                    for (int i = 0; i < result.getCityCodeList().size(); i++) {
                        if (result.getCityCodeList().get(i).getInsu().equals("3")) {
                            areaCode = result.getCityCodeList().get(i).getCityCodeList();
                            // Looks up the display names through TwoCodeUtils2 maps; a code
                            // missing from the map is shown as the code itself.
                            String city = result.getCityCodeList().get(i).getCityCodeList(), xian = result.getCityCodeList().get(i).getAgenciescode();
                            tvSbkslCity.setText(String.valueOf(twoCodeUtils.getCity().containsKey(city) ? twoCodeUtils.getCity().get(city) : city));
                            tvSbkslQu.setText(String.valueOf(twoCodeUtils.getXian().containsKey(xian) ? twoCodeUtils.getXian().get(xian) : xian));
                            cityCode = result.getCityCodeList().get(i).getAgenciescode();
                        }
                    }
                    // Sent only after cityCode is assigned, because that code is the bank
                    // request's Aab201 parameter.
                    get1038netData();
                }
            } else {
                return;
            }
        }
        if (what == 101 && response instanceof Mb1038Result) {
            Mb1038Result mb1038Result = (Mb1038Result) response;
            // Listeners are attached only for a non-empty bank list; an empty list leaves the form
            // inert after the toast.
            if (mb1038Result.getList() != null && mb1038Result.getList().size() != 0) {
                initListener();
                List<Mb1038Result.ListBean> list = mb1038Result.getList();
                // Entries are appended, so the lists depend on the bank request being sent only
                // once, from the single-match branch above.
                for (int i = 0; i < list.size(); i++) {
                    bankCodeList.add(list.get(i).getBaz838());
                    bankNameList.add(list.get(i).getAaa103());
                }
            } else {
                Toast.makeText(this, "银行数据为空", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (what == 102 && response instanceof Mb1037Result) {
            Mb1037Result mb1037Result = (Mb1037Result) response;
            // Only appcode "1" counts as success; any other value shows the server's message in a
            // dialog whose button closes this screen.
            if (mb1037Result.getAppcode().equals("1")) {
                Toast.makeText(this, "成功", Toast.LENGTH_SHORT).show();
                // The next screen gets the same area and agency codes found in the location
                // response, and this screen finishes so back does not return to the submitted
                // form.
                Intent intent = new Intent(SbkslInfoActivity.this, SbkslBankListActivity.class);
                intent.putExtra("areaCode", areaCode);
                intent.putExtra("agencyCode", cityCode);
                startActivity(intent);
                finish();
            } else {
                addErrorAlertDialog(mb1037Result.getAppmsg());
            }
        }
    }

    //银行网络数据
    private void get1038netData() {
        Mb1038Param mb1038Param = new Mb1038Param();
        mb1038Param.setAab201(cityCode);
        sendJsonRequest(getString(R.string.MB1038_do), mb1038Param, Mb1038Result.class, 101);
    }

    private void initListener() {
        // Both date fields share today's date as the initial selection and write a display string
        // of year-MM-dd.
        et_sbksl_begintime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(SbkslInfoActivity.this, DatePickerDialog.THEME_HOLO_LIGHT,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                Toast.makeText(SbkslInfoActivity.this, year + "年" + (month + 1) + "月" + dayOfMonth + "日", Toast.LENGTH_SHORT).show();
                                // Pads single digits: dayOfMonth 5 becomes "05" and 12 stays "12";
                                // month is zero-based, so picker month 2 becomes "03".
                                if (("" + dayOfMonth).length() == 1) {
                                    beginDay = "0" + dayOfMonth;
                                } else {
                                    beginDay = "" + dayOfMonth;
                                }
                                if (("" + (month + 1)).length() == 1) {
                                    beginMonth = "0" + (month + 1);
                                } else {
                                    beginMonth = "" + (month + 1);
                                }
                                beginYear = "" + year;
                                et_sbksl_begintime.setText(beginYear + "-" + beginMonth + "-" + beginDay);
                            }
                        }
                        , mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        // Same formatting as the start date, stored in the end-date fields.
        et_sbksl_endtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(SbkslInfoActivity.this, DatePickerDialog.THEME_HOLO_LIGHT,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                Toast.makeText(SbkslInfoActivity.this, year + "年" + (month + 1) + "月" + dayOfMonth + "日", Toast.LENGTH_SHORT).show();
                                if (("" + dayOfMonth).length() == 1) {
                                    endDay = "0" + dayOfMonth;
                                } else {
                                    endDay = "" + dayOfMonth;
                                }
                                if (("" + (month + 1)).length() == 1) {
                                    endMonth = "0" + (month + 1);
                                } else {
                                    endMonth = "" + (month + 1);
                                }
                                endYear = "" + year;
                                et_sbksl_endtime.setText(endYear + "-" + endMonth + "-" + endDay);
                            }
                        }
                        , mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        lnSbkslLinkcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLinkcityDialog();
            }
        });
        lnSbkslPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPeopleDialog();
            }
        });
        lnSbkslCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The company screen receives the agency code and answers with request code 1001,
                // handled in onActivityResult.
                Intent intent = new Intent(SbkslInfoActivity.this, SbkslCompanyActivity.class);
                intent.putExtra("agCode", cityCode);
                startActivityForResult(intent, 1001);
            }
        });
        imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPictureDialog();
            }
        });
        lnSbkslBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBankDialog();
            }
        });
        // Builds the request from the form only after every check passes.
        rlCardtcqzyOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and only the first failing one is reported; the mobile
                // number must be exactly 11 characters.
                if (heandPic.equals("")) {
                    Toast.makeText(SbkslInfoActivity.this, "请上传照片", Toast.LENGTH_SHORT).show();
                } else if (etMobile.getText().toString().equals("") || (etMobile.getText().toString().length() != 11)) {
                    Toast.makeText(SbkslInfoActivity.this, "请输入移动电话或输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else if (tvSbkslLinkcity.getText().toString().equals("")) {
                    Toast.makeText(SbkslInfoActivity.this, "通讯地址（市）不能为空", Toast.LENGTH_SHORT).show();
                } else if (etSbkslLinkinfo.getText().toString().equals("")) {
                    Toast.makeText(SbkslInfoActivity.this, "通讯地址（详细地址）不能为空", Toast.LENGTH_SHORT).show();
                } else if (et_sbksl_begintime.getText().toString().equals("")) {
                    Toast.makeText(SbkslInfoActivity.this, "证件有效开始时间不能为空", Toast.LENGTH_SHORT).show();
                } else if (et_sbksl_endtime.getText().toString().equals("")) {
                    Toast.makeText(SbkslInfoActivity.this, "证件有效结束时间不能为空", Toast.LENGTH_SHORT).show();
                } else if (tvSbkslPost.getText().toString().equals("")) {
                    Toast.makeText(SbkslInfoActivity.this, "邮编不能为空", Toast.LENGTH_SHORT).show();
                } else if (tvSbkslBank.getText().toString().equals("")) {
                    Toast.makeText(SbkslInfoActivity.this, "银行类别不能为空", Toast.LENGTH_SHORT).show();
                } else if (tvSbkslCompany.getText().toString().equals("")) {
                    Toast.makeText(SbkslInfoActivity.this, "单位信息不能为空", Toast.LENGTH_SHORT).show();
                } else if (peopleCode == null) {
                    Toast.makeText(SbkslInfoActivity.this, "人员身份不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Dates are sent without separators: a year followed by month "03" and day
                    // "05" becomes the year digits then 0305.
                    mb1035Result.setBasestr(heandPic);
                    mb1035Result.setIsmail("0");
                    mb1035Result.setIsweb("2");
                    // Only the first element of the Cc_ac01 and Cc_az20 lists is filled, so the
                    // received object must contain at least one of each.
                    mb1035Result.getCc_ac01().get(0).setAac058("1");
                    mb1035Result.getCc_ac01().get(0).setAae014(cityListCode);
                    mb1035Result.getCc_ac01().get(0).setAae006(etSbkslLinkinfo.getText().toString());
                    mb1035Result.getCc_ac01().get(0).setAac059(endYear + endMonth + endDay);
                    mb1035Result.getCc_ac01().get(0).setAac060(beginYear + beginMonth + beginDay);
                    mb1035Result.getCc_ac01().get(0).setAae007(tvSbkslPost.getText().toString());
                    mb1035Result.getCc_ac01().get(0).setBac067(peopleCode);
                    mb1035Result.getCc_ac01().get(0).setBae017(etMobile.getText().toString());
                    mb1035Result.getCc_az20().get(0).setBaz838(bankCode);
                    mb1035Result.getCc_az20().get(0).setAab001(companyCodeR);
                    mb1035Result.getCc_az20().get(0).setAab004(companyNameR);
                    mb1035Result.getCc_az20().get(0).setBaz906(cityCode);
                    // These two lists are replaced with empty ones before the object is sent.
                    mb1035Result.setPc34(new ArrayList<>());
                    mb1035Result.setCc_az50(new ArrayList<>());
                    progressDialog.show();
                    // The received object itself, now updated, is the request body; the reply
                    // arrives as code 102.
                    sendJsonRequest(getString(R.string.MB1037_do), mb1035Result, Mb1037Result.class, 102);
                }
            }
        });
    }

    /**
     * Starts with no item selected (-1); the chosen index picks the name from bankNameList and the
     * code from bankCodeList, so both lists must stay the same length.
     */
    private void addBankDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择银行");
        builder.setSingleChoiceItems(bankNameList.toArray(new String[bankNameList.size()]), -1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(SbkslInfoActivity.this, bankNameList.get(which), Toast.LENGTH_SHORT).show();
                        tvSbkslBank.setText(bankNameList.get(which));
                        bankCode = bankCodeList.get(which);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Pressing the button finishes the activity; the dialog is used both for the multiple-location
     * case and for a rejected submission.
     */
    private void addErrorAlertDialog(String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(str);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    //人员选择
    private void addPeopleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择人员身份");
        builder.setSingleChoiceItems(peopleList.toArray(new String[peopleList.size()]), -1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(SbkslInfoActivity.this, peopleList.get(which), Toast.LENGTH_SHORT).show();
                        tvSbkslPeople.setText(peopleList.get(which));
                        peopleCode = which + "";
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    //通讯地址（城市）选择
    private void addLinkcityDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择通讯地址（城市）");
        builder.setSingleChoiceItems(twoCodeUtils.getCityList().toArray(new String[twoCodeUtils.getCityList().size()]), -1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(SbkslInfoActivity.this, twoCodeUtils.getCityList().get(which), Toast.LENGTH_SHORT).show();
                        tvSbkslLinkcity.setText(twoCodeUtils.getCityList().get(which));
                        cityListCode = twoCodeUtils.getCityListCode().get(which);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    //上传照片选择
    private void addPictureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择方式");
        builder.setSingleChoiceItems(pictureList.toArray(new String[pictureList.size()]), -1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(SbkslInfoActivity.this, pictureList.get(which), Toast.LENGTH_SHORT).show();
                        switch (which) {
                            case 0:
                                goCamera();
                                break;
                            case 1:
                                goPic();
                                break;
                        }
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * The picked image comes back under REQUEST_CODE_PICK_IMAGE and goes straight to the crop
     * step.
     */
    private void goPic() {
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        startActivityForResult(i, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * The camera writes to temp.jpg in external storage, which onActivityResult later reads from
     * the same path.
     */
    private void goCamera() {
        // 判断SD 是否可以用
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intentFromCapture = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // From Android N, file uris passed to other apps throw, so a FileProvider content uri
            // with a read grant is used there and a plain file uri before.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intentFromCapture.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(this, getPackageName(), new File(Environment.getExternalStorageDirectory(), FILE_NAME));
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            }else{
                intentFromCapture.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(Environment
                                .getExternalStorageDirectory(), FILE_NAME)));
            }

            startActivityForResult(intentFromCapture, REQUEST_CODE_CAPTURE_CAMEIA);

        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Photo results pass through camera or gallery, then crop (PHOTO_RESULT), and exceptions in
     * these branches are printed and swallowed, leaving heandPic unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try{
            if (requestCode == REQUEST_CODE_PICK_IMAGE) {
                if (data != null) {
                    Uri uri = data.getData();
                    startPhotoZoom(uri);
                }
            } else if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {
                // The capture intent used EXTRA_OUTPUT, so the photo is found at the rebuilt
                // temp.jpg uri and the returned intent is not read.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri contentUri = FileProvider.getUriForFile(this, getPackageName(), new File(Environment.getExternalStorageDirectory(), "temp.jpg"));
                    startPhotoZoom(contentUri);
                }else{
                    File tempFile = new File(Environment.getExternalStorageDirectory(),
                            FILE_NAME);
                    startPhotoZoom(
                            Uri.fromFile(tempFile));
                }
            } else if (requestCode == PHOTO_RESULT) {

                // A cancelled crop can return null data; the method returns here, which also skips
                // the company result check below.
                if (data == null) {
                    return;
                }
                // The cropped image is read from uritempFile, where the crop was told to write,
                // not from the result intent.
                Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uritempFile));//decode bitmap
                if (bitmap != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
                        if (!bitmap.equals("")) {
                            // The Base64 string is produced from the bitmap itself by Base64Utils
                            // and becomes the photo sent at submit.
                            heandPic = Base64Utils.bitmapToBase64(bitmap);
                            imgPhoto.setImageBitmap(bitmap);
                        }
                    } finally {
                        if (baos != null) {
                            try {
                                baos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

        } catch (Exception e){
            e.printStackTrace();
        }

        // Outside the try block, so the company result is applied even when a photo branch threw.
        if (requestCode == 1001 && data != null) {
            companyNameR = data.getStringExtra("name");
            companyCodeR = data.getStringExtra("code");
            tvSbkslCompany.setText(companyNameR);
        }
    }

    /**
     * Sends the chosen image to the system crop action, with the result written to uritempFile and
     * returned under PHOTO_RESULT.
     */
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // the grant covers the clip data too, so the crop app may write the output uri
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, uritempFile));
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1.3);

        // Requested size of the cropped image in pixels, 358 wide and 441 high.
        intent.putExtra("outputX", 358);
        intent.putExtra("outputY", 441);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // With return-data false the cropped bitmap is not put in the result intent, which is why
        // the PHOTO_RESULT branch decodes it from the output uri.
        intent.putExtra("return-data", false);

        startActivityForResult(intent, PHOTO_RESULT);
    }
}
