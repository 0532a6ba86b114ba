/*
 * Builds the account screen. It inflates main_fragment_akun through data binding and binds an
 * AkunViewModel scoped to the hosting activity. It then tints the header with the stored theme
 * colour and gives each of thirteen menu cards its own SettingsMenuClickListener action code.
 * context and loadingDialog are public so that listeners built from this fragment can reach them.
 * onAttach must run before onCreateView, because the view setup reads context.
 */
package app.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import app.alert.AlertDialogHelper;
import app.analytics.AnalyticsHelper;
import app.binding.AccountMenuBinding;
import app.binding.UserCardBinding;
import androidx.lifecycle.ViewModelProvider;
import app.util.ServiceLocator;
import viewmodel.AkunViewModel;

import com.google.android.material.card.MaterialCardView;
import com.m23.cashpoin3.R;

public class MainAkunFragment extends androidx.fragment.app.Fragment {
	/**
	 * UI
	 */
	public UserCardBinding binding;
	/**
	 * Assigned in onCreateView and null until the view exists; each card keeps the listener
	 * attached there.
	 */
	public MaterialCardView daftarAgenCard, isiSaldoCard, scanCard, tukarPoinCard, komisiCard, komplainCard,
			daftarProdukCard, privacyCard, gantiPinCard, hapusAkunCard, editProfilCard, sidikJariCard,
			logoutCard;
	/**
	 * Other
	 */
	public AkunViewModel viewModel;
	/**
	 * Taken from the ServiceLocator's shared dialog rather than created per fragment. Request code
	 * passes it to ApiRequest2 as the loading indicator.
	 */
	public AlertDialogHelper loadingDialog;
	public Context context;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Stored for onCreateView and for listeners; it stays null before the first attach.
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false, so the container attaches the returned root itself.
		binding = (UserCardBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.main_fragment_akun, container, false);
		View inflatedView = binding.getRoot();
		// The lifecycle owner is the activity, not the fragment's view. Bound observers therefore
		// follow the activity's lifecycle rather than this view's.
		binding.setLifecycleOwner(requireActivity());

		// Scoping the provider to requireActivity makes every fragment of the same activity share
		// this AkunViewModel instance.
		viewModel = (AkunViewModel) new ViewModelProvider(requireActivity()).get(AkunViewModel.class);
		// The inflated binding must also be an AccountMenuBinding, or this cast throws
		// ClassCastException.
		AccountMenuBinding bindingImpl = (AccountMenuBinding) binding;
		bindingImpl.setViewModel(viewModel);

		loadingDialog = (AlertDialogHelper) ServiceLocator.getInstance(context).dialog;

		daftarAgenCard = inflatedView.findViewById(R.id.card_daftaragen);
		isiSaldoCard = inflatedView.findViewById(R.id.card_isisaldo);
		scanCard = inflatedView.findViewById(R.id.card_scan);
		tukarPoinCard = inflatedView.findViewById(R.id.card_tukarpoin);
		komisiCard = inflatedView.findViewById(R.id.card_komisi);
		komplainCard = inflatedView.findViewById(R.id.card_komplain);
		daftarProdukCard = inflatedView.findViewById(R.id.card_daftarproduk);
		privacyCard = inflatedView.findViewById(R.id.card_privacy);
		gantiPinCard = inflatedView.findViewById(R.id.card_gantipin);
		hapusAkunCard = inflatedView.findViewById(R.id.card_hapusakun);
		editProfilCard = inflatedView.findViewById(R.id.card_editprofil);
		sidikJariCard = inflatedView.findViewById(R.id.card_sidikjari_setting);
		logoutCard = inflatedView.findViewById(R.id.card_logout);
		MaterialCardView headerColor = inflatedView.findViewById(R.id.card_header);

		// Color.parseColor throws IllegalArgumentException if the stored theme string is not a
		// colour it can parse.
		headerColor.setBackgroundColor(Color.parseColor(AnalyticsHelper.getThemeColor(context)));

		/* Click Listeners */
		daftarAgenCard.setOnClickListener(new SettingsMenuClickListener(this, 4));
		isiSaldoCard.setOnClickListener(new SettingsMenuClickListener(this, 5));
		scanCard.setOnClickListener(new SettingsMenuClickListener(this, 6));
		tukarPoinCard.setOnClickListener(new SettingsMenuClickListener(this, 7));
		komplainCard.setOnClickListener(new SettingsMenuClickListener(this, 8));
		komisiCard.setOnClickListener(new SettingsMenuClickListener(this, 9));
		daftarProdukCard.setOnClickListener(new SettingsMenuClickListener(this, 10));
		privacyCard.setOnClickListener(new SettingsMenuClickListener(this, 11));
		gantiPinCard.setOnClickListener(new SettingsMenuClickListener(this, 12));
		hapusAkunCard.setOnClickListener(new SettingsMenuClickListener(this, 0));
		editProfilCard.setOnClickListener(new SettingsMenuClickListener(this, 1));
		sidikJariCard.setOnClickListener(new SettingsMenuClickListener(this, 2));
		logoutCard.setOnClickListener(new SettingsMenuClickListener(this, 3));

		return inflatedView;
	}
}
