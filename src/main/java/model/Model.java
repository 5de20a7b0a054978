/*
 * Declares the session that screens use to read and update the logged-in user's token, phone,
 * referral code, pass and subscription expiry, and onboarding flags. Each setter writes what a
 * paired getter later reads, sometimes under a different name, and two queries combine the card
 * flag with the tutorial flag.
 */
package model;

/**
 * The user's session: the login token and what login and the map store about the user, kept
 * across screens and restarts. Every component and model makes its own instance; they all read
 * and write the same stored values.
 */
public interface Model {

    /**
     * Answers what setToken last stored, or an empty string when nothing was stored, which is also
     * what the logout value reads back as.
     */
    String getToken();

    /**
     * Stores the token that a successful login answered; logout passes "".
     */
    void setToken(String token);

    /**
     * The user is known by the phone number that logged in.
     */
    String getPhone();

    /**
     * Stores the number that getPhone then answers.
     */
    void setPhone(String phone);

    /**
     * The user's own referral code, as login answered it.
     */
    String getDiscountCode();

    /**
     * Writes the value that getDiscountCode reads back.
     */
    void setReferralCode(String referralCode);

    /**
     * Epoch seconds; 0 when no day pass was bought.
     */
    long getDaypassExpireTime();

    /**
     * Writes the value getDaypassExpireTime returns, in the same epoch-second units.
     */
    void setDpExpireTime(long dpExpireTime);

    /**
     * Epoch seconds; 0 when no subscription was bought.
     */
    long getSubscriptionExpireTime();

    /**
     * Writes the value getSubscriptionExpireTime returns, in epoch seconds.
     */
    void setSubExpireTime(long subExpireTime);

    /**
     * 1 renews the subscription automatically, 2 does not.
     */
    int getAutoSubscription();

    /**
     * Takes the same 1 or 2 code that getAutoSubscription returns.
     */
    void setAutoSub(int autoSub);

    /**
     * False until the tutorial has been seen through once.
     */
    boolean isTutorialDone();

    /**
     * The tutorial passes false once it has been seen.
     */
    void setFirstLaunch(boolean firstLaunch);

    /**
     * True until the map has been granted the location permission once.
     */
    boolean isFirst();

    /**
     * Passing false makes isFirst answer false from then on.
     */
    void setFirst(boolean first);

    /**
     * Whether the user has a bank card bound: login passes its bindCard flag, and adding a card
     * passes true.
     */
    void setBindCard(boolean bindCard);

    /**
     * A user with no card bound yet is new, and sees the tutorial after login unless it is done.
     */
    boolean shouldShowTutorial();

    /**
     * Scanning goes to the camera only for a user with a card bound; the others are asked to bind
     * one first.
     */
    boolean isCameraNeeded();
}
