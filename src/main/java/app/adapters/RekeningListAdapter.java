package app.adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f1_2;
import androidx.recyclerview.widget.g0_2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.RekeningModel;

import java.util.ArrayList;

public final class RekeningListAdapter extends g0_2 {
    public ArrayList items;
    public final Context context;
    public Boolean loading;

    public RekeningListAdapter(Context context) {
        this.context = context;
        loading = true;
    }

    @Override
    public int a() {
        return loading? 6 : items.size();
    }

    @Override
    public f1_2 g(RecyclerView parent, int viewType) {
        View v = a0.y_2.e(parent, R.layout.list_rekening_card, parent, false);
        return new RekeningViewHolder(this, v);
    }

    @Override
    public void f(f1_2 holder, int position) {
        RekeningViewHolder adapter2 = (RekeningViewHolder) holder;
        Boolean loading = this.loading;
        View parent = adapter2.container;
        ShimmerFrameLayout shimmer = adapter2.shimmer;

        if(loading){
            shimmer.d();
            parent.setVisibility(View.INVISIBLE);
        }else{
            shimmer.e();
            shimmer.b(null);

            RekeningModel rekening = (RekeningModel) items.get(position);

            String namaRekening = String.valueOf(rekening.getNama());
            adapter2.nameText.setText(namaRekening);
            adapter2.nameText.setBackground(null);

            String nomorRekening = String.valueOf(rekening.getNomor());
            adapter2.numberText.setText(nomorRekening);
            adapter2.numberText.setBackground(null);

            String namabank = String.valueOf(rekening.getBank());
            adapter2.bankText.setText(namabank);
            adapter2.bankText.setBackground(null);

            parent.setVisibility(View.VISIBLE);

            String bankIcon = adapter2.baseUrl + rekening.getImgurl();
            ((com.bumptech.glide.h_2) com.bumptech.glide.b_2.e(adapter2.a).n(bankIcon).d(d2.p_2.a)).t(adapter2.logoImage);
        }
    }
}
