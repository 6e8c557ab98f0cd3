/*
 * Static helpers that each turn an ActionBar into one fixed custom layout. Each one switches off
 * the stock home, title and logo, sets a layout resource as the custom view, then finds views in
 * it by id to set text, images, visibility and click handlers. In each, the lookups come after
 * setCustomView because they go through getCustomView. Most return the same ActionBar for
 * chaining; getWebViewActionBar returns its title TextView instead, and
 * getLogoTitleAndMoreActionBar returns nothing.
 */
package com.neusoft.si.lib.lvrip.base.actionbar;

import android.app.ActionBar;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.si.lib.lvrip.base.R;

public class SiActionBar {
    /**
     * Home-style bar with a title and an imageViewMe view whose click goes to listener; unlike the
     * title variants, it leaves elevation as it was.
     */
    public static ActionBar getHomeAndMeActionBar(ActionBar actionbar, String titlestring, View.OnClickListener listener) {
        // アクションバーを表示
        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayUseLogoEnabled(false);
        // The layout must hold views with ids textViewTitle and imageViewMe, or findViewById gives
        // null and the setters below throw.
        actionbar.setCustomView(R.layout.module_base_actionbar_home);

        // view設置
        TextView title = (TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle);
        title.setText(titlestring);
        ImageView imageViewMe = (ImageView) actionbar.getCustomView().findViewById(R.id.imageViewMe);
        imageViewMe.setOnClickListener(listener);
        return actionbar;
    }

    public static ActionBar getTitleActionBar(ActionBar actionbar, String titlestring) {
        // アクションバーを表示
        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayUseLogoEnabled(false);
        // setElevation exists only from API 21 (Lollipop), so older devices skip the call and keep
        // whatever elevation the theme gives.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            actionbar.setElevation(0);
        }
        actionbar.setCustomView(R.layout.module_base_actionbar_title);

        // view設置
        TextView title = (TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle);
        title.setText(titlestring);
        return actionbar;
    }

    /**
     * resIds is a Bitmap drawn into the left image, while resIdright is a drawable resource set as
     * the right view's background. The two visibility ints take View.VISIBLE, INVISIBLE or GONE.
     */
    public static ActionBar getTitleAndCustomBackgroundActionBar(ActionBar actionbar, String titlestring, Bitmap resIds, int resIdright,
                                                                 View.OnClickListener leftListener, View.OnClickListener rightListener,
                                                                 String rightText, int leftLvisibility, int rightLvisibility) {
        // アクションバーを表示
        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayUseLogoEnabled(false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            actionbar.setElevation(0);
        }

        actionbar.setCustomView(R.layout.module_base_actionbar_title_and_custom_background);

        // view設置
        TextView title = (TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle);
        title.setText(titlestring);
        ImageView imageViewLeft = (ImageView) actionbar.getCustomView().findViewById(R.id.imageViewLeft);
        imageViewLeft.setImageBitmap(resIds);
        // These repeated lookups by the same id reach the same view held in imageViewLeft, so the
        // bitmap, visibility and listener all land on one view.
        actionbar.getCustomView().findViewById(R.id.imageViewLeft).setVisibility(leftLvisibility);
        actionbar.getCustomView().findViewById(R.id.imageViewLeft).setOnClickListener(leftListener);
        actionbar.getCustomView().findViewById(R.id.imageViewRight).setBackgroundResource(resIdright);
        actionbar.getCustomView().findViewById(R.id.imageViewRight).setOnClickListener(rightListener);
        actionbar.getCustomView().findViewById(R.id.imageViewRight).setVisibility(rightLvisibility);
        // The view with id imageViewRight is cast to Button here, so in this layout that id must
        // be a Button. It carries both the background resource and the rightText label.
        Button btn = (Button) actionbar.getCustomView().findViewById(R.id.imageViewRight);
        btn.setText(rightText);
        return actionbar;
    }

    /**
     * listener is attached to the view with id imageViewBack, and the title is filled in after it.
     */
    public static ActionBar getTitleAndBackActionBar(ActionBar actionbar, View.OnClickListener listener, String titlestring) {
        // アクションバーを表示
        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayUseLogoEnabled(false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            actionbar.setElevation(0);
        }

        actionbar.setCustomView(R.layout.module_base_actionbar_title_and_back);

        // view設置
        ImageView imageViewSearch = (ImageView) actionbar.getCustomView().findViewById(R.id.imageViewBack);
        imageViewSearch.setOnClickListener(listener);
        TextView title = (TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle);
        title.setText(titlestring);
        return actionbar;
    }

    /**
     * Only the title is filled in; this method attaches no listeners to anything else in the
     * message layout.
     */
    public static ActionBar getTitleAndMessageActionBar(ActionBar actionbar, String titlestring) {
        // アクションバーを表示
        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayUseLogoEnabled(false);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            actionbar.setElevation(0);
        }

        actionbar.setCustomView(R.layout.module_base_actionbar_title_and_message);

        // view設置
        TextView title = (TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle);
        title.setText(titlestring);

        return actionbar;

    }

    /**
     * Order of listeners matters: listener goes to imageViewList and listener2 to imageViewBack,
     * so callers pass the list action first.
     */
    public static ActionBar getHomeAndListActionBar(ActionBar actionbar, View.OnClickListener listener, View.OnClickListener listener2, String titlestring) {
        // アクションバーを表示
        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayUseLogoEnabled(false);
        actionbar.setCustomView(R.layout.module_base_actionbar_title_and_list);

        // view設置
        TextView title = (TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle);
        title.setText(titlestring);
        ImageView imageViewSearch = (ImageView) actionbar.getCustomView().findViewById(R.id.imageViewList);
        imageViewSearch.setOnClickListener(listener);
        ImageView imageViewHome = (ImageView) actionbar.getCustomView().findViewById(R.id.imageViewBack);
        imageViewHome.setOnClickListener(listener2);
        return actionbar;
    }

    /**
     * listener goes to imageViewSearch and listener2 to imageViewHome. The layout differs from the
     * one getHomeAndSearchActionBar uses, even though the name is similar.
     */
    public static ActionBar getSearchAndHomeActionBar(ActionBar actionbar, View.OnClickListener listener, View.OnClickListener listener2, String titlestring) {
        // アクションバーを表示
        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayUseLogoEnabled(false);
        actionbar.setCustomView(R.layout.module_base_actionbar_search_and_home);

        // view設置
        TextView title = (TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle);
        title.setText(titlestring);
        ImageView imageViewSearch = (ImageView) actionbar.getCustomView().findViewById(R.id.imageViewSearch);
        imageViewSearch.setOnClickListener(listener);
        ImageView imageViewHome = (ImageView) actionbar.getCustomView().findViewById(R.id.imageViewHome);
        imageViewHome.setOnClickListener(listener2);
        return actionbar;
    }

    /**
     * Takes three handlers: listener for imageViewSearch, listener2 for imageViewBack and
     * listener3 for btnFireSearch. The btnFireSearch id must be a Button in this layout for the
     * cast to hold.
     */
    public static ActionBar getHomeAndSearchActionBar(ActionBar actionbar, View.OnClickListener listener, View.OnClickListener listener2, View.OnClickListener listener3, String titlestring) {
        // アクションバーを表示
        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayUseLogoEnabled(false);
        actionbar.setCustomView(R.layout.module_base_actionbar_title_and_search);

        // view設置
        TextView title = (TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle);
        title.setText(titlestring);
        ImageView imageViewSearch = (ImageView) actionbar.getCustomView().findViewById(R.id.imageViewSearch);
        imageViewSearch.setOnClickListener(listener);
        ImageView imageViewHome = (ImageView) actionbar.getCustomView().findViewById(R.id.imageViewBack);
        imageViewHome.setOnClickListener(listener2);
        Button btnFireSearch = (Button) actionbar.getCustomView().findViewById(R.id.btnFireSearch);
        btnFireSearch.setOnClickListener(listener3);
        return actionbar;
    }

    /**
     * leftText is written into the view with id textViewAction, and this method attaches no click
     * listener to it.
     */
    public static ActionBar getTitleAndLeftTextActionBar(ActionBar actionbar, String titlestring, String leftText) {
        // アクションバーを表示
        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayUseLogoEnabled(false);
        actionbar.setCustomView(R.layout.module_base_actionbar_title_and_left_text);

        // view設置
        TextView title = (TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle);
        title.setText(titlestring);
        TextView left = (TextView) actionbar.getCustomView().findViewById(R.id.textViewAction);
        left.setText(leftText);
        return actionbar;
    }

    /**
     * actionText goes into textViewAction, and that same view receives listener, so taps on the
     * text trigger the action.
     */
    public static ActionBar getHomeAndTextActionBar(ActionBar actionbar, View.OnClickListener listener, String titlestring, String actionText) {
        // アクションバーを表示
        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayUseLogoEnabled(false);
        actionbar.setCustomView(R.layout.module_base_actionbar_home_and_text);

        // view設置
        TextView title = (TextView) actionbar.getCustomView().findViewById(R.id.textViewTitle);
        title.setText(titlestring);
        TextView action = (TextView) actionbar.getCustomView().findViewById(R.id.textViewAction);
        action.setText(actionText);
        action.setOnClickListener(listener);
        return actionbar;
    }

    /**
     * Returns the title TextView rather than the bar, so the caller can keep it and change the
     * title later without looking it up again. Elevation is not touched here.
     */
    public static TextView getWebViewActionBar(ActionBar actionBar, View.OnClickListener returnClick,
                                               String titlename, View.OnClickListener closeClick,
                                               View.OnClickListener refreshClick) {
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setCustomView(R.layout.module_base_actionbar_webview);
        // 戻るボタン
        View returnArrow = (View) actionBar.getCustomView().findViewById(R.id.ll_layout_actionbar);
        returnArrow.setOnClickListener(returnClick);
        // 閉じる
        View close = (View) actionBar.getCustomView().findViewById(R.id.actionBar_webView_close);
        close.setOnClickListener(closeClick);
        // タイトル名
        TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.actionBar_webView_title);
        title.setText(titlename);
        // Refresh is wired last, and every listener argument is attached as given.
        View refresh = (View) actionBar.getCustomView().findViewById(R.id.actionBar_webView_refresh);
        refresh.setOnClickListener(refreshClick);
        return title;
    }

    /**
     * For each side, it sets a background resource, a label and visibility on three views by id:
     * ll_, img_ and tv_, with one visibility argument each. Clicks are taken on ll_left and
     * ll_right, not on the image or text views.
     */
    public static ActionBar getTitleAndMoreIconActionBar(ActionBar actionbar, String titlestring,
                                                         int resIdLeft, int resIdRight,
                                                         View.OnClickListener listenerLeft,
                                                         View.OnClickListener listenerRight,
                                                         String leftText, String rightText,
                                                         int leftLVisibility, int rightLVisibility,
                                                         int leftImgVisibility, int rightImgVisibility,
                                                         int leftTextVisibility, int rightTextVisibility) {
        // アクションバーを表示
        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayUseLogoEnabled(false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            actionbar.setElevation(0);
        }
        actionbar.setCustomView(R.layout.module_base_actionbar_title_and_more_icon);
        View customView = actionbar.getCustomView();
        // view設置
        TextView title = (TextView) customView.findViewById(R.id.textViewTitle);
        title.setText(titlestring);
        // resIdLeft becomes the background of img_left, not its image source; the right side below
        // does the same with resIdRight.
        customView.findViewById(R.id.img_left).setBackgroundResource(resIdLeft);
        TextView tv_left = (TextView) customView.findViewById(R.id.tv_left);
        tv_left.setText(leftText);
        customView.findViewById(R.id.ll_left).setVisibility(leftLVisibility);
        customView.findViewById(R.id.img_left).setVisibility(leftImgVisibility);
        customView.findViewById(R.id.tv_left).setVisibility(leftTextVisibility);
        customView.findViewById(R.id.ll_left).setOnClickListener(listenerLeft);
        // The right side mirrors the left: background, text, three visibilities, then the listener
        // on ll_right.
        View right = customView.findViewById(R.id.img_right);
        right.setBackgroundResource(resIdRight);
        TextView tv_right = (TextView) customView.findViewById(R.id.tv_right);
        tv_right.setText(rightText);
        customView.findViewById(R.id.ll_right).setVisibility(rightLVisibility);
        customView.findViewById(R.id.img_right).setVisibility(rightImgVisibility);
        customView.findViewById(R.id.tv_right).setVisibility(rightTextVisibility);
        customView.findViewById(R.id.ll_right).setOnClickListener(listenerRight);
        return actionbar;
    }

    /**
     * Returns nothing, so it cannot be chained. Both images get a background resource, but only
     * img_right gets a click listener.
     */
    public static void getLogoTitleAndMoreActionBar(ActionBar actionbar,String titlestring,
                                                    int resIdLeft, int resIdRight,
                                                    View.OnClickListener listenerRight) {
        // アクションバーを表示
        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayUseLogoEnabled(false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            actionbar.setElevation(0);
        }
        actionbar.setCustomView(R.layout.module_base_actionbar_logotitle_and_more);
        View customView = actionbar.getCustomView();
        // view設置
        ImageView img_left = (ImageView)customView.findViewById(R.id.img_left);
        ImageView img_right = (ImageView)customView.findViewById(R.id.img_right);
        TextView title = (TextView) customView.findViewById(R.id.textViewTitle);
        title.setText(titlestring);
        img_left.setBackgroundResource(resIdLeft);
        img_right.setBackgroundResource(resIdRight);
        img_right.setOnClickListener(listenerRight);
    }

}
