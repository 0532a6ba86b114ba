package app.viewmodels;

import android.app.Application;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.m23.cashpoin3.models.objects.PaymentDetailModel;

import app.api.ApiRequest;
import app.transaksi.ui.ResponseHandler;
import app.util.ServiceLocator;

/**
 * State of the payment detail screen: the payment id from the intent, the detail of the last
 * getPaymentDetail reply, and the countdown text shown while the payment is pending. While pending,
 * the timer fetches the detail again when it runs out.
 */
public class PaymentDetailViewModel extends AndroidViewModel {

    // Seconds between two automatic status checks of a pending payment.
    public static final int CHECK_INTERVAL = 30;

    public String paymentId;
    public final MutableLiveData<PaymentDetailModel> paymentDetail = new MutableLiveData<>();
    // The same LiveData under the name the activity observes.
    public final MutableLiveData<PaymentDetailModel> detail = paymentDetail;
    // Countdown text under the status while the payment is pending.
    public final MutableLiveData<String> response = new MutableLiveData<>();
    public CountDownTimer timer;

    public PaymentDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Sends getPaymentDetail for paymentId; ResponseHandler's default kind posts the reply to
     * paymentDetail.
     */
    public void loadDetail() {
        Application app = getApplication();
        new ApiRequest(22, app, ServiceLocator.getInstance(app).session, new ResponseHandler(2, this), paymentId);
    }

    /**
     * Menu refresh: stops a running countdown and fetches the detail now.
     */
    public void refresh() {
        stopTimer();
        loadDetail();
    }

    /**
     * Starts (or restarts) the countdown of a pending payment; when it ends the detail is fetched
     * again, and a reply that is still pending starts the next countdown.
     */
    public void startTimer() {
        stopTimer();
        timer = new CountDownTimer(CHECK_INTERVAL * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                response.setValue("Menunggu pembayaran, status diperbarui dalam " + ((millisUntilFinished + 999) / 1000) + " detik");
            }

            @Override
            public void onFinish() {
                timer = null;
                response.setValue("Memeriksa status pembayaran...");
                loadDetail();
            }
        };
        timer.start();
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onCleared() {
        stopTimer();
        super.onCleared();
    }
}
