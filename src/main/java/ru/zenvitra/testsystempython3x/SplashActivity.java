/*
 * Shows the splash layout with the action bar hidden, then starts StartContainer at once and
 * finishes itself, so Back from the next screen does not return here.
 */
package ru.zenvitra.testsystempython3x;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Скрываем панель действий
        getSupportActionBar().hide();
        setContentView(R.layout.activity_splash);

        Intent intent = new Intent(this, StartContainer.class);
        startActivity(intent);
        finish();
    }
}
