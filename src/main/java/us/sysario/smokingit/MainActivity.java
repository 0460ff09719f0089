/*
 * Settings screen whose button starts WhistleActivity2. It passes the checkbox state as the
 * "continous" extra and the seek bar position as the "frequency" extra, both read at the moment of
 * the tap.
 */
package us.sysario.smokingit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.SeekBar;

public class MainActivity extends Activity {

	/**
	 * Publisher name that the "more apps" market search is built from, as WhistleTest checks.
	 */
	public static String publisherName="YOUR_PUBLISHER_NAME";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		SeekBar frequencyBar=findViewById(R.id.seekBar1);
		CheckBox continuousBox=findViewById(R.id.checkBox1);
		findViewById(R.id.button1).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getApplicationContext(),WhistleActivity2.class);
				intent.putExtra("continous", continuousBox.isChecked());
				intent.putExtra("frequency", frequencyBar.getProgress());
				startActivity(intent);
			}
		});
	}
}
