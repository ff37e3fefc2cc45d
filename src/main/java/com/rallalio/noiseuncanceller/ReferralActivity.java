/*
 * Lets a user sign in with Google, then shows a personal invite link and how many people they have
 * invited, unlocking an ad-removal button at ten invites. Google sign-in runs through
 * startGoogleSignIn and onActivityResult, and signInWithToken exchanges the returned ID token for
 * a Firebase sign-in; each of these paths ends in updateUi. For a signed-in user, updateUi builds
 * the short invite link and runs a Firestore transaction. On a first visit that transaction
 * creates the user's document and credits a stored referrer, then it hands the user record to
 * updateReferralCount. The view fields are set in onCreate and must be bound before updateUi runs.
 */
package com.rallalio.noiseuncanceller;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.google.firebase.auth.AuthResult;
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

import com.rallalio.noiseuncanceller.models.User;

import java.util.ArrayList;

@Deprecated
public class ReferralActivity extends AppCompatActivity {

    /**
     * View references bound in onCreate; updateUi and updateReferralCount toggle their visibility
     * to switch between the signed-out, loading and signed-in layouts.
     */
    MaterialButton signInButton;
    MaterialButton shareReferralButton;
    MaterialButton removeAdsButton;
    GoogleSignInClient googleSignInClient;
    TextView promoText;
    TextView referralCountText;
    TextView invitedText;
    TextView referralWarnText;
    TextInputEditText referralLinkEditText;
    TextInputLayout referralLinkLayout;
    LinearProgressIndicator referralProgress;
    ProgressBar loadingBar;
    /**
     * Assigned in onCreate before the first updateUi call, which reads the current user from it.
     */
    private FirebaseAuth auth;
    private FirebaseAnalytics analytics;

    /**
     * Exchanges a Google ID token for a Firebase credential and signs in. Success shows the
     * signed-in layout for the new current user; failure shows a snackbar on the main layout and
     * falls back to the signed-out layout.
     */
    private void signInWithToken(String idToken) {
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        auth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d("ReferralActivity", "signInWithCredential:success");
                            FirebaseUser user = auth.getCurrentUser();
                            updateUi(user);
                        } else {
                            // If sign in fails, display a message to the user.
                            Log.w("ReferralActivity", "signInWithCredential:failure", task.getException());
                            Snackbar.make((ConstraintLayout) findViewById(R.id.mainLayout), "Authentication Failed.", Snackbar.LENGTH_SHORT).show();
                            updateUi(null);
                        }
                    }
                });
    }

    /**
     * Launches the Google account picker; 452 is the request code onActivityResult checks to
     * recognise the reply.
     */
    private void startGoogleSignIn() {
        Intent signInIntent = googleSignInClient.getSignInIntent();

        startActivityForResult(signInIntent, 452);
    }


    /**
     * Shows invite progress from the length of the stored referrals list, capped at ten: 3
     * referrals give progress 30 and "3/10", while 14 give progress 100 and "10/10". With zero
     * referrals the bar and count text keep their layout values. At ten the remove-ads button is
     * enabled, unless AdManager already reports ad-free, in which case it is disabled with a
     * notice.
     */
    private void updateReferralCount(User user) {

        Log.d("ReferralActivity", "updateCount: called");

        // Ends the loading state that updateUi started before the transaction ran.
        loadingBar.setVisibility(View.GONE);
        referralCountText.setVisibility(View.VISIBLE);
        invitedText.setVisibility(View.VISIBLE);

        int referralCount = user.getReferrals().size();
        if (referralCount > 0) {
            referralCount = Math.min(referralCount, 10);
            referralProgress.setProgress(referralCount * 10);
            referralCountText.setText(referralCount + "/10");
        }

        // Reached only after clamping, so this holds exactly when the list had ten or more
        // entries.
        if (referralCount >= 10) {
            if (!AdManager.getInstance(ReferralActivity.this).isAdFree()) {
                removeAdsButton.setEnabled(true);
            } else {
                removeAdsButton.setText("All ads are removed");
                removeAdsButton.setEnabled(false);
            }
        }

    }

    @Override
    public boolean onSupportNavigateUp() {

        // Closes the screen the same way as the back button.
        onBackPressed();

        return super.onSupportNavigateUp();

    }

    /**
     * Builds a short dynamic link whose deep link carries the current user's uid in the invitedby
     * query parameter, targets the given Android package at version 12 or later, and writes the
     * result into the link field once it arrives. It needs a signed-in user; updateUi calls it
     * only in its signed-in branch.
     */
    void createReferralLink() {
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

        String deeplinkStr = "https://appmaker.example/safe-headphones/?invitedby=" + uid;

        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(deeplinkStr))
                .setDomainUriPrefix("https://links.example")
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.example.noiseuncanceller")
                        .setMinimumVersion(12)
                        .build())
                .buildShortDynamicLink()
                .addOnSuccessListener(new OnSuccessListener<ShortDynamicLink>() {

                    @Override
                    public void onSuccess(ShortDynamicLink shortDynamicLink) {

                        Uri shortLink = shortDynamicLink.getShortLink();
                        // Until this runs, the field keeps its previous text, so sharing early
                        // sends the message without a link.
                        referralLinkEditText.setText(shortLink.toString());
                        Log.d("ReferralActivity", "onSuccess: " + shortLink.toString());
                    }
                });
    }

    /**
     * Sends a fixed promotional sentence followed by the link field's current text through the
     * system share chooser.
     */
    void shareReferralLink() {


        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        shareIntent.putExtra(Intent.EXTRA_TEXT, "Turn your headphones into noise un-cancelling headphones!🔥🔥 " +
                referralLinkEditText.getText().toString());
        startActivity(Intent.createChooser(shareIntent, "Share link"));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Google sign-in intent
        if (requestCode == 452) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            try {
                // getResult throws ApiException when the account picker fails or is cancelled;
                // that exception is recorded and logged, and the current layout stays as it is.
                GoogleSignInAccount account = task.getResult(ApiException.class);

                Log.d("ReferralActivity", "firebaseAuthWithGoogle:" + account.getId());

                signInWithToken(account.getIdToken());

            } catch (ApiException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.w("ReferralActivity", "Google sign in failed", e);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_referral);

        //UI Components
        MaterialToolbar mToolbar = findViewById(R.id.materialToolbar);
        setSupportActionBar(mToolbar);

        ActionBar actionbar = getSupportActionBar();

        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
        }

        signInButton = findViewById(R.id.signInButton);
        promoText = findViewById(R.id.promo_text);
        referralLinkEditText = findViewById(R.id.referralLinkEditText);
        referralLinkLayout = findViewById(R.id.referralLinkTextView);
        shareReferralButton = findViewById(R.id.shareReferralBtn);
        invitedText = findViewById(R.id.invitedText);
        referralProgress = findViewById(R.id.referralProgress);
        referralCountText = findViewById(R.id.referralCount);
        removeAdsButton = findViewById(R.id.removeAdsBtn);
        referralWarnText = findViewById(R.id.referralWarn);
        loadingBar = findViewById(R.id.loading);

        // Only updates the button and marks the result OK for whichever activity started this one;
        // updateReferralCount enables the button at ten referrals.
        removeAdsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeAdsButton.setText("All ads are removed");
                removeAdsButton.setEnabled(false);
                setResult(Activity.RESULT_OK);
            }
        });

        // requestIdToken with the web client id makes the sign-in result carry the ID token that
        // signInWithToken needs.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);

        auth = FirebaseAuth.getInstance();

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);

        // Runs after all views and auth are set, because it touches every view field and, when
        // signed in, reads the current user from auth.
        updateUi(auth.getCurrentUser());
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGoogleSignIn();
            }
        });

        // The end icon of the link field copies its current text to the clipboard.
        referralLinkLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Referral link", referralLinkEditText.getText().toString());
                clipboard.setPrimaryClip(clip);
            }
        });

        shareReferralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs a share analytics event before opening the share chooser.
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "101");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "referral_share_btn");
                bundle.putString("content_type", "referral_share");
                analytics.logEvent("share", bundle);

                shareReferralLink();
            }
        });

    }

    /**
     * Switches between the signed-out and signed-in layouts. For a signed-in user it also starts
     * link creation and the Firestore transaction, showing the loading bar in place of the count
     * until the transaction completes.
     */
    void updateUi(FirebaseUser user) {
        if (user == null) {

            loadingBar.setVisibility(View.GONE);
            promoText.setText("Invite your friends to remove all the advertisements. Sign-in to get started.");
            signInButton.setVisibility(View.VISIBLE);
            referralLinkLayout.setVisibility(View.GONE);
            referralProgress.setVisibility(View.GONE);
            referralCountText.setVisibility(View.GONE);
            invitedText.setVisibility(View.GONE);
            shareReferralButton.setVisibility(View.GONE);
            removeAdsButton.setVisibility(View.GONE);
            referralWarnText.setVisibility(View.GONE);


        } else {

            promoText.setText("Invite your friends to remove all the advertisements.");
            signInButton.setVisibility(View.GONE);
            referralLinkLayout.setVisibility(View.VISIBLE);
            referralProgress.setVisibility(View.VISIBLE);
            referralCountText.setVisibility(View.VISIBLE);
            invitedText.setVisibility(View.VISIBLE);
            shareReferralButton.setVisibility(View.VISIBLE);
            removeAdsButton.setVisibility(View.VISIBLE);
            referralWarnText.setVisibility(View.VISIBLE);

            // Document of the signed-in user and of the user who invited them
            final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            final DocumentReference userRef = firestore.collection("users").document(auth.getCurrentUser().getUid());
            // Points at the referrer's user document, falling back to a fixed document id when
            // AdManager holds no referrer. In that case the transaction never reads it, because it
            // checks the referrer id for null first.
            DocumentReference referrerRef = firestore.collection("users").document(AdManager.getInstance(ReferralActivity.this).getReferrerId() != null ? AdManager.getInstance(ReferralActivity.this).getReferrerId() : "NONONO");

            createReferralLink();
            // The count views shown just above are hidden again while loading; updateReferralCount
            // brings them back.
            referralCountText.setVisibility(View.GONE);
            invitedText.setVisibility(View.GONE);
            loadingBar.setVisibility(View.VISIBLE);


            // Firestore may re-run this function if the documents it read change before commit, so
            // it only reads and stages writes through the transaction. Both reads happen before
            // any write, as Firestore transactions require.
            firestore.runTransaction(new Transaction.Function<User>() {
                @Nullable
                @Override
                public User apply(@NonNull Transaction transaction) throws FirebaseFirestoreException {

                    DocumentSnapshot snapshot = transaction.get(userRef);

                    User userObject;

                    // An existing document is returned as stored, so a referral is credited only
                    // once, when the user's document is first created.
                    if (snapshot.exists()) {

                        userObject = snapshot.toObject(User.class);

                        Log.d("ReferralActivity", "apply: exists");

                    } else {


                        Log.d("ReferralActivity", "apply: does not exists");

                        userObject = new User(auth.getCurrentUser());

                        ArrayList<String> userReferrals = new ArrayList<>();
                        String referrerID = AdManager.getInstance(ReferralActivity.this).getReferrerId();
                        // Skips crediting when no referrer is stored or the referrer is the user
                        // themselves.
                        if (referrerID != null && !referrerID.equals(userObject.getUid())) {
                            DocumentSnapshot referrerSnapshot = transaction.get(referrerRef);

                            // A missing referrer document is ignored, and the new user is still
                            // created.
                            if (referrerSnapshot.exists()) {
                                User referrerObject = referrerSnapshot.toObject(User.class);
                                ArrayList<String> referrals = referrerObject.getReferrals();
                                // Appends without checking for duplicates; the merge write
                                // replaces the stored referrals field with this list.
                                referrals.add(userObject.getUid());
                                referrerObject.setReferrals(referrals);

                                transaction.set(referrerRef, referrerObject, SetOptions.merge());


                            }
                        }

                        // New users start with an empty referrals list of their own.
                        userObject.setReferrals(userReferrals);

                        transaction.set(userRef, userObject);

                    }

                    return userObject;


                }
            }).addOnCompleteListener(new OnCompleteListener<User>() {
                @Override
                public void onComplete(@NonNull Task<User> task) {
                    // On failure only the loading bar is hidden, so the count views stay hidden.
                    if (task.isSuccessful()) {
                        updateReferralCount(task.getResult());
                    } else {
                        loadingBar.setVisibility(View.GONE);
                    }
                }

            });

        }
    }


}
