/*
 * Runs a referral screen where a user signs in with Google, gets a short invite link carrying
 * their Firebase uid, shares it, and sees how many friends they have invited, out of ten. onCreate
 * binds the views and wires the clicks, then calls updateUi. The sign-in round trip runs signIn,
 * onActivityResult, firebaseAuthWithToken and back to updateUi. For a signed-in user, updateUi
 * builds the invite link and runs a Firestore transaction that loads or creates the user's
 * document. When the user is new, that transaction also credits the stored referrer. updateCount
 * then shows the result.
 */
package com.rallalio.noiseuncanceller.ui.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.Transaction;
import com.rallalio.noiseuncanceller.R;
import com.rallalio.noiseuncanceller.models.User;
import com.rallalio.noiseuncanceller.AdManager;

import java.util.ArrayList;

/**
 * Screen for earning an ad-free state through referrals; its views are held in package-private
 * fields bound in onCreate and toggled together by updateUi.
 */
@Deprecated
public class ReferralActivity extends AppCompatActivity {

    MaterialButton signInButton,
            shareReferralBtn,
            removeAdsBtn;
    GoogleSignInClient googleSignInClient;
    private FirebaseAuth mAuth;
    TextView promoText,
            referralCount,
            invitedText,
            referralWarn;
    TextInputEditText referralLinkEditText;
    TextInputLayout referralLinkTextView;
    LinearProgressIndicator referralProgress;
    ProgressBar loading;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Swaps a Google ID token for a Firebase credential and signs in with it. Both outcomes go
     * back through updateUi, so a failed sign-in puts the screen back in its signed-out layout.
     */
    private void firebaseAuthWithToken(String idToken) {
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener() {
                    @Override
                    public void onComplete(@NonNull Task task) {
                        if (task.isSuccessful()) {
                            Log.d("ReferralActivity", "signInWithCredential:success");
                            FirebaseUser user = mAuth.getCurrentUser();
                            updateUi(user);
                        } else {
                            Log.w("ReferralActivity", "signInWithCredential:failure", task.getException());
                            // The snackbar is anchored to the root layout found by id, so that id
                            // must exist in activity_referral.
                            Snackbar.make((ConstraintLayout) findViewById(R.id.mainLayout),
                                    "Authentication Failed.",
                                    Snackbar.LENGTH_SHORT).show();
                            updateUi(null);
                        }
                    }
                });
    }

    /**
     * Request code 452 must match the check in onActivityResult, or the sign-in result is ignored.
     */
    private void signIn() {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, 452);
    }

    /**
     * Fills the counter from the user's referrals list and ends the loading state that updateUi
     * started. Example: 3 referrals gives progress 30 and text "3/10". 14 referrals is clamped to
     * 10, giving progress 100 and "10/10". With 0 referrals neither branch runs, so the progress
     * bar and text keep their layout defaults.
     */
    private void updateCount(User user) {
        Log.d("ReferralActivity", "updateCount: called");
        loading.setVisibility(View.GONE);
        referralCount.setVisibility(View.VISIBLE);
        invitedText.setVisibility(View.VISIBLE);

        int count;

        count = user.getReferrals().size();

        if (count > 0) {
            count = Math.min(10, count);
            referralProgress.setProgress(count * 10);
            referralCount.setText(count + "/10");
        }

        // Reaching 10 enables the remove-ads button unless AdManager already reports ad-free; then
        // the button shows the final label disabled.
        if (count >= 10) {
            if (!AdManager.getInstance(this).isAdFree()) {
                removeAdsBtn.setEnabled(true);
            } else {
                removeAdsBtn.setText("All ads are removed");
                removeAdsBtn.setEnabled(false);
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Calls onBackPressed before deferring to the superclass, so Up behaves like Back for this
        // screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Needs a signed-in user, because the uid is read from getCurrentUser and appended as the
     * invitedby query value. It is called only from the signed-in branch of updateUi. The link is
     * shortened asynchronously. Only success is handled: the short URL is written into the link
     * field. On failure the field is left unchanged.
     */
    void createDynamicLink() {
        String link = "https://invite.example/safe-headphones/?invitedby=" + FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(Uri.parse(link))
                .setDomainUriPrefix("https://links.example")
                .setAndroidParameters(new DynamicLink.AndroidParameters
                        .Builder("com.example.noiseuncanceller")
                        .setMinimumVersion(12)
                        .build())
                .buildShortDynamicLink()
                .addOnSuccessListener(new OnSuccessListener<ShortDynamicLink>() {
                    @Override
                    public void onSuccess(ShortDynamicLink shortDynamicLink) {
                        Uri shortLink = shortDynamicLink.getShortLink();
                        referralLinkEditText.setText(shortLink.toString());

                        Log.d("ReferralActivity", "onSuccess: " + shortLink.toString());

                    }
                });
    }

    /**
     * Shares a fixed message followed by whatever the link field holds at click time. Before the
     * short link arrives, that is the field's current content.
     */
    void shareReferralLink() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Turn your headphones into noise un-cancelling headphones!\uD83D\uDD25\uD83D\uDD25 " + referralLinkEditText.getText().toString());
        startActivity(Intent.createChooser(sendIntent, "Share link"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 452) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.d("ReferralActivity", "firebaseAuthWithGoogle:" + account.getId());
                firebaseAuthWithToken(account.getIdToken());
            } catch (ApiException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.w("ReferralActivity", "Google sign in failed", e);
            }
        }
    }

    /**
     * The views must be bound before updateUi is called below, since updateUi touches every one of
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral);

        MaterialToolbar toolbar = findViewById(R.id.materialToolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null)
            ab.setDisplayHomeAsUpEnabled(true);


        signInButton = findViewById(R.id.signInButton);

        promoText = findViewById(R.id.promo_text);
        referralLinkEditText = findViewById(R.id.referralLinkEditText);
        referralLinkTextView = findViewById(R.id.referralLinkTextView);
        shareReferralBtn = findViewById(R.id.shareReferralBtn);
        invitedText = findViewById(R.id.invitedText);
        referralProgress = findViewById(R.id.referralProgress);
        referralCount = findViewById(R.id.referralCount);
        removeAdsBtn = findViewById(R.id.removeAdsBtn);
        referralWarn = findViewById(R.id.referralWarn);
        loading = findViewById(R.id.loading);

        // The click only updates the button and sets RESULT_OK for the calling activity; what
        // follows from that result is left to the caller.
        removeAdsBtn.setOnClickListener(v -> {
            removeAdsBtn.setText("All ads are removed");
            removeAdsBtn.setEnabled(false);
            setResult(RESULT_OK);
        });

        // Requesting the ID token with the web client id is what makes account.getIdToken usable
        // by firebaseAuthWithToken.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);


        mAuth = FirebaseAuth.getInstance();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Sets the first layout from any Firebase session that survived from earlier, so a
        // returning user skips the sign-in button.
        updateUi(mAuth.getCurrentUser());

        signInButton.setOnClickListener(view -> signIn());

        // The copy icon copies the current field text, so it copies the short link only after
        // createDynamicLink has filled it.
        referralLinkTextView.setEndIconOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Referral link", referralLinkEditText.getText().toString());
            clipboard.setPrimaryClip(clip);
        });

        // Logs an analytics share event before opening the chooser; firebaseAnalytics is set
        // earlier in onCreate.
        shareReferralBtn.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "101");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "referral_share_btn");
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "referral_share");
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle);
            shareReferralLink();
        });

    }

    /**
     * With no user, shows only the promo text and sign-in button. With a user, shows the referral
     * controls and starts the link build and the Firestore load.
     */
    void updateUi(FirebaseUser user) {
        if (user == null) {
            loading.setVisibility(View.GONE);
            promoText.setText("Invite your friends to remove all the advertisements. Sign-in to get started.");
            signInButton.setVisibility(View.VISIBLE);
            referralLinkTextView.setVisibility(View.GONE);
            referralProgress.setVisibility(View.GONE);
            referralCount.setVisibility(View.GONE);
            invitedText.setVisibility(View.GONE);
            shareReferralBtn.setVisibility(View.GONE);
            removeAdsBtn.setVisibility(View.GONE);
            referralWarn.setVisibility(View.GONE);

        } else {
            promoText.setText("Invite your friends to remove all the advertisements.");
            signInButton.setVisibility(View.GONE);
            referralLinkTextView.setVisibility(View.VISIBLE);
            referralProgress.setVisibility(View.VISIBLE);
            referralCount.setVisibility(View.VISIBLE);
            invitedText.setVisibility(View.VISIBLE);
            shareReferralBtn.setVisibility(View.VISIBLE);
            removeAdsBtn.setVisibility(View.VISIBLE);
            referralWarn.setVisibility(View.VISIBLE);


            // The count and invited text were just made visible and are hidden again here while
            // the spinner shows. updateCount reveals them when the transaction succeeds.
            createDynamicLink();
            referralCount.setVisibility(View.GONE);
            invitedText.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            DocumentReference userRef = db.collection("users").document(mAuth.getCurrentUser().getUid());
            // The fallback id only keeps this reference buildable when no referrer is stored. The
            // transaction reads it only when a referrer id is present.
            DocumentReference referrerRef = db.collection("users").document(AdManager.getInstance(this).getReferrerId() != null ? AdManager.getInstance(this).getReferrerId() : "NONONO");

            // Every read happens before any write in this function, as Firestore transactions
            // require. An existing document is returned untouched.
            db.runTransaction(new Transaction.Function() {
                @Nullable
                @Override
                public User apply(@NonNull Transaction transaction) throws FirebaseFirestoreException {
                    // Get the document
                    DocumentSnapshot doc = transaction.get(userRef);
                    if (doc.exists()) {
                        User userDetails = doc.toObject(User.class);
                        Log.d("ReferralActivity", "apply: exists");
                        return userDetails;
                    } else {
                        Log.d("ReferralActivity", "apply: does not exists");
                        User newUser = new User(mAuth.getCurrentUser());
                        ArrayList<String> referrals = new ArrayList<>();
                        String referrer = AdManager.getInstance(ReferralActivity.this).getReferrerId();
                        // A referrer is credited only for a brand-new user document and never for
                        // the user's own uid. Example: a new user B opens an invite from A. A's
                        // referrals gain B's uid through a merge write, and B is saved with an
                        // empty list.
                        if ((referrer != null) && (!referrer.equals(newUser.getUid()))) {
                            DocumentSnapshot referrerDoc = transaction.get(referrerRef);
                            if (referrerDoc.exists()) {
                                User referrerUser = referrerDoc.toObject(User.class);
                                ArrayList<String> newReferrals = referrerUser.getReferrals();
                                newReferrals.add(newUser.getUid());
                                referrerUser.setReferrals(newReferrals);
                                // A merge write changes only the fields set on referrerUser and
                                // leaves the rest of A's document in place.
                                transaction.set(referrerRef, referrerUser, SetOptions.merge());
                            }
                        }
                        newUser.setReferrals(referrals);
                        transaction.set(userRef, newUser);
                        return newUser;
                    }
                }
            })
                    .addOnCompleteListener(new OnCompleteListener<User>() {
                        @Override
                        public void onComplete(@NonNull Task<User> task) {
                            // On success the returned User, whether existing or new, drives the
                            // counter; on failure only the spinner is hidden.
                            if (task.isSuccessful()) {
                                updateCount(task.getResult());
                            } else {
                                loading.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }
}
