/*
 * Extends the Jzvd standard player to carry a video id and show a supplied duration before
 * playback. Each time playback starts, it reports that id to a ClickWitchVideo listener.
 */
package com.qz.jiecao.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 列表和详情页的视频播放器，开始播放时回调视频id
 */
public class ListVideoPlayer extends JzvdStd {

    private String mVideoId;
    private ClickWitchVideo mClickWitchVideo;

    public ListVideoPlayer(Context context) {
        super(context);
    }

    public ListVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, String title, int screen, String videoId, String duration) {
        mVideoId = videoId;
        setUp(url, title, screen);
        //播放前显示视频时长
        totalTimeTextView.setText(duration);
    }

    @Override
    public void startVideo() {
        // setClickWitchVideo must have been called before playback starts, because the listener is
        // called unconditionally once super.startVideo returns.
        super.startVideo();
        mClickWitchVideo.onClickWitchVideo(mVideoId);
    }

    public void setClickWitchVideo(ClickWitchVideo clickWitchVideo) {
        mClickWitchVideo = clickWitchVideo;
    }

    public interface ClickWitchVideo {
        void onClickWitchVideo(String videoId);
    }
}
