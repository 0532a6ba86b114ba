/*
 * Routes a view's clicks in one of two ways chosen by mode. Modes 0 and 1 come from the
 * five-argument constructor and hand the stored handler, holder, transaction model and name to
 * TransaksiActionHandler.handleItemClick. Mode 2 comes from the view-and-name constructor and
 * calls, by reflection, a public method of that name taking a View. That lookup runs only while
 * method is null, so normally on the first click. It walks the target view's Context chain, and
 * the Method found and the Context that owns it are then kept in method and receiver for later
 * clicks.
 */
package app.adapters;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.annotation.NonNull;

import com.m23.cashpoin3.models.objects.KolektifTransaksiModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DeclaredOnClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 and 1 go to the handler, and any other value (2 from the view
     * constructor) takes the reflective path.
     */
    public final int mode;

    public final Object target;
    /**
     * Holds the transaction model in modes 0 and 1, and in mode 2 the resolved Method once found;
     * null in mode 2 means the lookup has not succeeded yet.
     */
    public Object method;
    /**
     * The handler in modes 0 and 1; in mode 2 the Context whose method was found, used as the
     * object the Method is invoked on.
     */
    public Object receiver;

    public final String methodName;

    public DeclaredOnClickListener(TransaksiActionHandler adapter, SelectableTransactionViewHolder holder, KolektifTransaksiModel kolektifTransaksi, String name, int mode) {
        this.mode = mode;

        this.receiver = adapter;
        this.target = holder;
        this.method = kolektifTransaksi;
        this.methodName = name;
    }

    @Override
    public void onClick(@NonNull View view) {
        String methodName = this.methodName;
        Object target = this.target;

        switch (mode) {
        	// Both mode 0 and mode 1 pass the same four stored values to the handler; the casts
        	// rely on the five-argument constructor having filled the fields.
        	case 0 -> TransaksiActionHandler.handleItemClick((TransaksiActionHandler) receiver, (SelectableTransactionViewHolder) target, (KolektifTransaksiModel) method, methodName);
        	case 1 -> TransaksiActionHandler.handleItemClick((TransaksiActionHandler) receiver, (SelectableTransactionViewHolder) target, (KolektifTransaksiModel) method, methodName);
        	default -> {
                if (this.method == null) {
                    View view2 = (View) target;
                    Context context = view2.getContext();

                    // Walks outward from the view's own Context through each ContextWrapper's
                    // base, stopping at the first non-restricted Context whose class has a public
                    // methodName(View); getMethod sees only public methods, inherited ones
                    // included.
                    while (context != null) {
                        try {
                            if (!context.isRestricted()) {
                                Method method = context.getClass().getMethod(methodName, View.class);

                                if (method != null) {
                                    this.method = method;
                                    this.receiver = context;
                                    break;
                                }
                            }
                        } catch(NoSuchMethodException e) {
                            // not declared here, try the base context
                        }
                        // A Context that is not a wrapper has no base to fall back on, so the
                        // search ends here.
                        if (context instanceof ContextWrapper) {
                            context = ((ContextWrapper)context).getBaseContext();
                            continue;
                        }
                        context = null;
                    }

                    // No Context in the chain matched; the message names the view class and, when
                    // the view has an id (-1 means none), its resource entry name.
                    if (this.method == null) {
                        int id = view2.getId();
                        String ids = id == -1 ? "" : (" with id \'" + view2.getContext().getResources().getResourceEntryName(id) + '\'');
                        StringBuilder sb = new StringBuilder();
                        sb.append("Could not find method ");
                        sb.append(methodName);
                        sb.append("(View) in a parent or ancestor Context for android:onClick attribute defined on view ");
                        sb.append(view2.getClass());
                        sb.append(ids);
                        throw new IllegalStateException(sb.toString());
                    }
                }

                // Invokes on the Context found above, passing the clicked view; access failures
                // and exceptions thrown inside the called method are rethrown unchecked with the
                // cause kept.
                try {
                    ((Method)this.method).invoke(this.receiver, new Object[]{view});
                }
                catch(IllegalAccessException e) {
                    throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
                }
                catch(InvocationTargetException e) {
                    throw new IllegalStateException("Could not execute method for android:onClick", e);
                }
            }
        }
    }

    /**
     * Mode-2 constructor: method and receiver stay null, so the first click runs the Context
     * lookup.
     */
    public DeclaredOnClickListener(View target, String name) {
        this.mode = 2;

        this.target = target;
        this.methodName = name;
    }
}
