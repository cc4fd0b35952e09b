/*
 * Plays a video on a SurfaceView through its own MediaPlayer, using a bundled raw resource as the
 * default source. The player's lifetime follows the surface: it is released and set to null in
 * surfaceDestroyed and built again in surfaceCreated, which also starts a VideoPreparer thread and
 * attaches the player's display to the holder. onPrepared resizes the view to fit the screen while
 * keeping the video's aspect ratio, starts playback and only then makes the view clickable.
 */
package com.jalnenex.common.ui.views;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.jalnenex.tidyalbum.R;

import java.util.Timer;

public class CustomVideoView extends SurfaceView implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, SurfaceHolder.Callback{
	private SurfaceHolder surfaceHolder;
	MediaPlayer mediaPlayer;
	Uri mUri;
	Context mContext;
	private Timer progressTimer;
	private String videoPath;
	public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
        videoPath = "android.resource://" + mContext.getPackageName() + "/" + R.raw.cow;
        mUri = Uri.parse(videoPath);
        initMediaPlayer();
	}
	
	public CustomVideoView(Context context, AttributeSet attrs) {
		// The three-argument constructor already sets these fields and builds the player, so this
		// second initMediaPlayer call returns at its null check.
		this(context, attrs, 0);
		mContext = context;
        videoPath = "android.resource://" + mContext.getPackageName() + "/" + R.raw.cow;
        mUri = Uri.parse(videoPath);
        initMediaPlayer();
	}
	private void initMediaPlayer() {
		// Returning early when a player exists makes this safe to call repeatedly from the
		// constructors and from surfaceCreated.
		if (mediaPlayer != null)
			return;
		try {	            
			setClickable(false);            
			getHolder().addCallback(this);            
			mediaPlayer = new MediaPlayer();            
			mediaPlayer.setOnPreparedListener(this);            
			mediaPlayer.setOnCompletionListener(this);            
			mediaPlayer.setScreenOnWhilePlaying(true);            
			mediaPlayer.setDisplay(surfaceHolder);        
		} catch (Exception e) {            
			e.getMessage();        
		}   	
	}

	public void setVideoPath(String path) {        
		setVideoURI(Uri.parse(path));    
	}

	public void setVideoURI(Uri uri) {        
		// Only stores the URI; the player is not touched here.
		mUri = uri;    
	} 	
	public void surfaceChanged(SurfaceHolder holder, int format, int width,            
			int height) {            
	}    
	
	public void surfaceCreated(SurfaceHolder holder) {
		// A player released with the last surface is made again.
		initMediaPlayer();

        Thread t = new Thread(new VideoPreparer(this));
        t.start();

        mediaPlayer.setDisplay(holder);
	}
	
	public void surfaceDestroyed(SurfaceHolder holder) {            
		// Setting the field to null lets the next surfaceCreated pass initMediaPlayer's guard and
		// build a new player.
		mediaPlayer.release();
		mediaPlayer = null;
	}
	public void onPrepared(MediaPlayer player) {   
		
		float videoProportion = (float) mediaPlayer.getVideoWidth() / (float) mediaPlayer.getVideoHeight();        
		
		WindowManager wm=(WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);    
		
		int screenWidth=wm.getDefaultDisplay().getWidth();        
		
		int screenHeight=wm.getDefaultDisplay().getHeight();
		
		float screenProportion = (float) screenWidth / (float) screenHeight;         
		
		android.view.ViewGroup.LayoutParams lp = getLayoutParams();        
		
		// For a 1920x1080 video (ratio 1.78) on a 1080x1920 screen (ratio 0.56), the video is
		// wider, so the view becomes 1080 wide and 1080/1.78 = 607 high.
		if(videoProportion>screenProportion) {           
			lp.width = screenWidth;            
			lp.height = (int) ((float)screenWidth/videoProportion);        
		} else {            
			lp.width = (int) (videoProportion * screenHeight);            
			lp.height = screenHeight;        
		}        
		setLayoutParams(lp);   
		
		// Starts playback only if the player is not already playing.
		if(!mediaPlayer.isPlaying())
			mediaPlayer.start();
		setClickable(true);    	
	}
	
	@Override    
	public void onCompletion(MediaPlayer mediaPlayer) { 
		mediaPlayer.stop();    
		if(progressTimer != null)
			progressTimer.cancel();
	}        
	
	
}
