package dng.hieutv.banphimkitudacbiet.ui.display;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of DisplayActivity_, which only routes setContentView through its notifier; nothing starts it.
 */
public class DisplayBaseActivity extends AppCompatActivity {
}
