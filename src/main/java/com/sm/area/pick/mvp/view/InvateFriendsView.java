/*
 * Invite page callbacks: notice of an image download, and a mini-program code URL.
 */
package com.sm.area.pick.mvp.view;

public interface InvateFriendsView extends BaseView {

    void onDownImageResponse();

    void onMinProgramCodeResponse(String minProgramCodeUrl);
}
