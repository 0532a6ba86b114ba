package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.m23.cashpoin3.models.objects.UserModel;

import app.api.ApiRequest2;
import app.transaksi.ui.ResponseHandler;
import app.util.ServiceLocator;

/**
 * Holds the signed-in user for the main screen and its tabs. The bindings observe user; a null
 * value means a guest.
 */
public class AkunViewModel extends AndroidViewModel {

    public final MutableLiveData<UserModel> user = new MutableLiveData<>();
    // The same LiveData under the name MainActivity uses.
    public final MutableLiveData<UserModel> userModel = user;

    public AkunViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Fetches the user again (getUser). ResponseHandler kind 13 posts the reply to user and App.user.
     */
    public void refresh() {
        Application app = getApplication();
        new ApiRequest2(app, ServiceLocator.getInstance(app).session, new ResponseHandler(13, this), 18);
    }
}
