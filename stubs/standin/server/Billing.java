// Stand-in for the billing service behind the app's back end (the card processor that takes the
// money of top-ups, day passes, subscriptions and order payments). It is not rebuilt: every charge
// is declined (unpaid) unless a test's own Java call sets it to paid with setPaid(true).
package standin.server;

public final class Billing {

    private volatile boolean paid;

    /** Only a test's own call may turn payments on; nothing else sets this. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public boolean isPaid() {
        return paid;
    }

    /** Charges the card and says whether the money was taken. */
    boolean charge(String tel, String cardLast4, double amount, String currency, String what) {
        System.out.println(String.format("[stand-in billing] %s %.2f %s to card *%s of %s for %s",
                paid ? "PAID" : "DECLINED", amount, currency, cardLast4, tel, what));
        return paid;
    }
}
