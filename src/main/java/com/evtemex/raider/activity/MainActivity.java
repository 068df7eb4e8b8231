/*
 * Hosts four buttons: two swap a fragment into main_container and two start another activity.
 * Every fragment goes through show, so each gets the same arguments before it is attached.
 */
package com.evtemex.raider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evtemex.raider.base.BaseActivity;
import com.raiders.android.self.daotachuanqi.R;

/** The start: shows the main page or the news page, and opens the favourites and the questions. */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		findViewById(R.id.main_btn).setOnClickListener(this);
		findViewById(R.id.news_btn).setOnClickListener(this);
		findViewById(R.id.fav_btn).setOnClickListener(this);
		findViewById(R.id.problem_btn).setOnClickListener(this);
		// On recreation the fragment manager restores the fragment already in the container, so
		// adding one here would stack a second page on top of it.
		if (savedInstanceState == null) {
			show(new MainPageFragment());
		}
	}

	private void show(Fragment fragment) {
		Bundle arguments = new Bundle();
		arguments.putString("isAPP", "1");
		fragment.setArguments(arguments);
		// Replace is used with no back stack, so back leaves the activity instead of returning to
		// the previous page, and each tap builds a fresh fragment.
		getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment)
				.commit();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.main_btn:
			show(new MainPageFragment());
			break;
		case R.id.news_btn:
			show(new NewsFragment());
			break;
		case R.id.fav_btn:
			startActivity(new Intent(this, MyFavActivity.class).putExtra("isAPP", "1"));
			break;
		case R.id.problem_btn:
			startActivity(new Intent(this, ProblemActivity.class));
			break;
		default:
			break;
		}
	}
}
