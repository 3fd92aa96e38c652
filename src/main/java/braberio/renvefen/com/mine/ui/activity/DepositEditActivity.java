/*
 * Opens the screen for writing or editing one deposit message, in one of four kinds chosen by the
 * "type" extra. The static start overloads pack the type, id and kind-specific extras into the
 * Intent. loadFragment reads them back, sets the title and builds the matching fragment with a
 * Bundle of arguments. One DepositUploader, made in onCreate, is handed to that fragment. After a
 * recreation the fragment already in the container is reused and given the new presenter, so no
 * second copy is added.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import braberio.renvefen.com.framework.uibase.base.BaseFragment;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.DepositUploader;
import braberio.renvefen.com.mine.ui.fragment.GiftAskFragment;
import braberio.renvefen.com.mine.ui.fragment.ImageDepositFragment;
import braberio.renvefen.com.mine.ui.fragment.TextDepositFragment;
import braberio.renvefen.com.mine.ui.fragment.VoiceDepositFragment;

public class DepositEditActivity extends RenveFenActivity
{
    /**
     * Made once per activity instance and given to whichever fragment ends up in the container,
     * fresh or restored.
     */
    private DepositUploader presenter;
    /**
     * Read from the "type" extra; -1 when the extra is missing.
     */
    private int depositType;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_deposit_edit);
        // Must exist before loadFragment runs, because every branch there calls setPresenter with
        // it.
        presenter = new DepositUploader(this);
        loadFragment();
    }

    private void loadFragment()
    {
        depositType = getIntent().getIntExtra("type", -1);
        // 0 when the extra is missing; DepositManageActivity starts new messages with id 0.
        long id = getIntent().getLongExtra("depositId", 0);
        // Null for launches made with the three-argument or the voice overload of start, since
        // only the content overload puts this extra.
        String content = getIntent().getStringExtra("content");
        Bundle bundle = new Bundle();
        // The id goes into every kind's arguments; the other keys are added per branch below.
        bundle.putLong("depositId", id);

        int resId = 0;
        BaseFragment fragment = null;
        // type: 0 text, 1 image, 2 voice, 3 gift request
        if (depositType == 0)
        {
            resId = R.string.mine_title_deposit_text;
            fragment = new TextDepositFragment();
            ((TextDepositFragment)fragment).setPresenter(presenter);
            bundle.putString("content", content);
            fragment.setArguments(bundle);
        }
        else if (depositType == 1)
        {
            resId = R.string.mine_title_deposit_img;
            fragment = new ImageDepositFragment();
            ((ImageDepositFragment)fragment).setPresenter(presenter);
            fragment.setArguments(bundle);
        }
        else if (depositType == 2)
        {
            resId = R.string.mine_title_deposit_voice;
            // Falls back to -1 and a null url when the voice overload of start was not used.
            int status = getIntent().getIntExtra("status", -1);
            String voiceUrl = getIntent().getStringExtra("url");
            fragment = new VoiceDepositFragment();
            ((VoiceDepositFragment)fragment).setPresenter(presenter);
            bundle.putString("url", voiceUrl);
            bundle.putInt("status", status);
            fragment.setArguments(bundle);
        }
        else if (depositType == 3)
        {
            resId = R.string.mine_title_deposit_ask_gift;
            // Defaults to 0 when absent; none of the start overloads in this class put a
            // "giftCode" extra.
            int giftCode = getIntent().getIntExtra("giftCode", 0);
            fragment = new GiftAskFragment();
            ((GiftAskFragment)fragment).setPresenter(presenter);
            bundle.putString("content", content);
            bundle.putInt("giftCode", giftCode);
            fragment.setArguments(bundle);
        }

        // Runs after the branches so resId matches the chosen kind, and before initTitleBar so the
        // bar shows it.
        TitleBar.setTitle(resId);
        initTitleBar();
        // After a configuration change the fragment manager restores the fragment in
        // deposit_edit_fl, but its presenter reference is not saved, so each branch below
        // reattaches the current one.
        Object restored = getSupportFragmentManager().findFragmentById(R.id.deposit_edit_fl);
        if (restored instanceof TextDepositFragment)
        {
            ((TextDepositFragment)restored).setPresenter(presenter);
        }
        else if (restored instanceof ImageDepositFragment)
        {
            ((ImageDepositFragment)restored).setPresenter(presenter);
        }
        else if (restored instanceof VoiceDepositFragment)
        {
            ((VoiceDepositFragment)restored).setPresenter(presenter);
        }
        else if (restored instanceof GiftAskFragment)
        {
            ((GiftAskFragment)restored).setPresenter(presenter);
        }
        else
        {
            // Only an empty container gets the fragment built above; adding it again on recreation
            // would stack two fragments in one container.
            getSupportFragmentManager().beginTransaction()
                                       .add(R.id.deposit_edit_fl, fragment)
                                       .commit();
        }
    }

    /**
     * Launches with only type and id, so content, status and url arrive as defaults or null.
     */
    public static void start(Context context, int depositType, long depositId)
    {
        Intent intent = new Intent(context, DepositEditActivity.class);
        intent.putExtra("type", depositType);
        intent.putExtra("depositId", depositId);
        context.startActivity(intent);
    }

    /**
     * Used for kinds that carry text, such as text and gift requests.
     */
    public static void start(Context context, int depositType, long depositId, String content)
    {
        Intent intent = new Intent(context, DepositEditActivity.class);
        intent.putExtra("type", depositType);
        intent.putExtra("depositId", depositId);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    /**
     * Voice launch: status and url go into the fragment's arguments in the type-2 branch.
     */
    public static void start(Context context, int depositType, long depositId, int status, String voiceUrl)
    {
        Intent intent = new Intent(context, DepositEditActivity.class);
        intent.putExtra("type", depositType);
        intent.putExtra("depositId", depositId);
        intent.putExtra("status", status);
        intent.putExtra("url", voiceUrl);
        context.startActivity(intent);
    }
}
