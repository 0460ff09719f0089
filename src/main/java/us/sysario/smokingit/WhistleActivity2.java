/*
 * Plays a looping tone sample while a touch button is held, or toggles it on and off with each
 * press in continuous mode. The sample is picked from a frequency passed in the launching intent.
 * onCreate reads the intent extras and wires the views, onResume builds a MediaPlayer for the
 * chosen sample, and onPause stops and releases it, so touches reach a live player only between
 * those two. StartApp or Appnext ads are shown through showAd after every second touch release and
 * whenever a share, store or rating intent throws. The options menu shares the app's store link or
 * searches for the publisher's other apps.
 */
package us.sysario.smokingit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdError;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class WhistleActivity2 extends Activity implements OnTouchListener {

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Set by each branch; menu items not handled here fall through to the default handling in
		// super.
		boolean success;
		// Handle item selection
		switch (item.getItemId()) {
		    case R.id.action_share:
		    	
		    			    try{
		    	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			    	String shareBodyText = "https://play.google.com/store/apps/details?id=";
				    // The store link is built by appending this app's package name to the details
				    // URL.
				    shareBodyText+=context.getPackageName();
			    	 sharingIntent.setType("text/plain");
			    		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,context.getString(R.string.app_name));
			    		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
			    	startActivity(Intent.createChooser(sharingIntent, "Share via"));
		    }catch(Exception e){
		    	// When building or starting the chooser throws, an ad is shown in its place.
		    	showAd();
		    }
			success=true;
	break;
		    case R.id.action_more:
		    	 
            try{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opens a market search for every app listed under MainActivity.publisherName, and
            // falls back to an ad on failure.
            intent.setData(Uri.parse("market://search?q=pub:" + MainActivity.publisherName));
            startActivity(intent);
            }catch (Exception e){
            	showAd();
            }
            success=true;
		    	break;
		   
		   default: 
		     success =  super.onOptionsItemSelected(item);
		}

		return success;
	}
	private void showAd() {
		// interstitialAd is only created on ICE_CREAM_SANDWICH and above in onCreate, so the same
		// check guards every use of it.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			if (interstitialAd.isAdLoaded()) {
				interstitialAd.showAd();
				// Reloading right after showing prepares the next interstitial.
				interstitialAd.loadAd();
		} else {
			// If the Appnext ad is not loaded yet, StartApp is shown instead and both networks are
			// reloaded.
			startAppAd.showAd();
			startAppAd.loadAd();
			interstitialAd.loadAd();

		}
		} else {
			startAppAd.showAd();
			startAppAd.loadAd();

		}
	}
	Interstitial interstitialAd;
	private StartAppAd startAppAd = new StartAppAd(this);
	/**
	 * Flipped on every touch release; true means the next release shows an ad.
	 */
	boolean adPending = false;
	@Override
	public void onBackPressed() {
		// StartApp handles the back press first, then the default handling finishes the activity.
		startAppAd.onBackPressed();
		super.onBackPressed();
	}

	private ImageView normalIcon;
	private MediaPlayer player;
	private boolean continuous;
	private ImageView whistleButton;
	private ImageView touchButton;
	private TextView titleView;
	private ImageView rateButton;
	private Context context=this;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.activity_whistle2);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			interstitialAd = new Interstitial(this, "YOUR_APPNEXT_PLACEMENT_ID");
			interstitialAd.loadAd();
			// When Appnext fails to load, a StartApp ad is shown in its place.
			interstitialAd.setOnAdErrorCallback(new OnAdError() {

				@Override
				public void adError(String error) {
					startAppAd.showAd();
					startAppAd.loadAd();

				}
			});
		}
		Bundle extras= getIntent().getExtras();
		if(extras!=null){
		// getBoolean and getInt return false and 0 for missing keys, so extras without "frequency"
		// select the lowest sample, f8, rather than the field default of 10.
		continuous=extras.getBoolean("continous");
		frequency=extras.getInt("frequency");
		}
		titleView=findViewById(R.id.textView1);
		
		titleView.setTypeface(Typeface.createFromAsset(getAssets(), "font.ttf"));

		normalIcon=findViewById(R.id.imageView2);
		touchButton=findViewById(R.id.imageView1);
		// The button starts greyed out until a tone plays.
		setIdleView();
		touchButton.setOnTouchListener(this);
		
		whistleButton=findViewById(R.id.imageView3);
		whistleButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getApplicationContext(),WhistleActivity.class);
				startActivity(intent);
			}
		});
		
		 rateButton = findViewById(R.id.imageView4);
		    rateButton.setOnClickListener(new OnClickListener() {
		      @Override
		      public void onClick(View v) {
		         try{
		        	Intent goToMarket=new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id="+context.getPackageName()));
				  startActivity(goToMarket);
		         }catch(Exception e){
		        	 showAd();
		         }
		      }

		    });
			
	}
	/**
	 * Used when no extras arrive; onResume maps 10 past the <7 and <9 checks to <11, which picks
	 * f12.
	 */
	int frequency=10;
	@Override
	protected void onResume() {
		
		// pick the tone sample closest to the requested frequency
		if(frequency<7)
			player = MediaPlayer.create(this, R.raw.f8);
		else
		if(frequency<9)
			player = MediaPlayer.create(this, R.raw.f10);
		else
		if(frequency<11)
			player = MediaPlayer.create(this, R.raw.f12);
		else
		if(frequency<13)
			player = MediaPlayer.create(this, R.raw.f14);
		else
		if(frequency<15)
			player = MediaPlayer.create(this, R.raw.f15);
		else
		if(frequency<17)
			player = MediaPlayer.create(this, R.raw.f16);
		else
		if(frequency<19)
			player = MediaPlayer.create(this, R.raw.f17);
		else
		if(frequency<21)
			player = MediaPlayer.create(this, R.raw.f18);
		else
		if(frequency<23)
			player = MediaPlayer.create(this, R.raw.f19);
		else
		if(frequency<25)
			player = MediaPlayer.create(this, R.raw.f20);
		else
		if(frequency<27)
			player = MediaPlayer.create(this, R.raw.f21);
		else
			player = MediaPlayer.create(this, R.raw.f22);
		
			// Looping keeps the tone going for as long as the button is held or toggled on.
			player.setLooping(true);

		super.onResume();
	}

	private boolean playing=false;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try{
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			if(continuous)
		{
				if(!playing)
			{
				player.start();
				setPlayingView();
			}
		else
		{
				player.pause();
				setIdleView();
		}
			// Each press flips playing, so presses alternate start and pause.
			playing=!playing;
				
			}
			
			else{
				// In held mode each press starts the tone, and the matching release pauses it.
				player.start();
				setPlayingView();
			}
			
		}
		else
		if(event.getAction()==MotionEvent.ACTION_UP)
		{
			if(!continuous)
			{
				// pause keeps the playback position, so the next press resumes the sample where it
				// stopped.
				player.pause();
				setIdleView();
			}
			// show an ad on every second release
			if (adPending) {
				showAd();
					
			}
			// For example, the first release sets this to true with no ad, and the second shows an
			// ad and resets it to false.
			adPending=!adPending;
		}
		
		}catch(Exception e){
			
		}
			// Returning true consumes ACTION_DOWN, which the view needs in order to deliver the
			// later ACTION_UP; exceptions from the player are ignored.
			return true;
	}

	@Override
	protected void onPause() {
		
		if(player!=null)
		{
		try{
				player.stop();
				// onResume builds a new player, so this one is released here.
				player.release();
				player =null;
			}catch(Exception e){
				
			}
		}
		// Reset so that after resuming, the first continuous press starts the new player rather
		// than pausing it.
		playing=false;
		setIdleView();
		super.onPause();
	}

	private void setPlayingView(){
		normalIcon.setVisibility(View.INVISIBLE);
		// Clearing the filter shows the button in full colour while playing.
		touchButton.setColorFilter(null);
		
	}
	
	
	private void setIdleView(){
		normalIcon.setVisibility(View.VISIBLE);
		// Multiplying by grey darkens the button to mark the idle state.
		touchButton.setColorFilter(Color.GRAY,PorterDuff.Mode.MULTIPLY);
		
	}
}
