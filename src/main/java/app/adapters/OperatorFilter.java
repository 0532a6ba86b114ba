/*
 * Filters an OperatorAdapter's operators against typed text and then copies the result into the
 * adapter's visible list. Mode 0 matches the text against number prefixes and any other mode
 * matches it against the operator name; null or empty text yields all operators in both.
 * performFiltering runs on the Filter worker thread, reads adapter.allOperators and builds a new
 * list; publishResults runs on the UI thread, replaces the contents of adapter.operators with that
 * list and calls notifyDataSetChanged.
 */
package app.adapters;

import android.widget.Filter;

import com.m23.cashpoin3.models.objects.OperatorModel;

import java.util.ArrayList;
import java.util.List;

public final class OperatorFilter extends Filter {

    public final OperatorAdapter adapter;
    public final int mode;


    public OperatorFilter(OperatorAdapter adapter, int mode){
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {


        switch (mode){
            case 0:
                ArrayList<OperatorModel> suggestions = new ArrayList<>();

                if (charSequence == null || charSequence.length() == 0) {
                    suggestions.addAll(adapter.allOperators);
                } else {
                    // Lowercased and trimmed so that case and surrounding spaces do not affect the
                    // match.
                    String pattern = charSequence.toString().toLowerCase().trim();

                    for (OperatorModel operator : (ArrayList<OperatorModel>) this.adapter.allOperators) {


                        if (operator == null) continue;

                        for(String realPrefix : operator.getPrefix()) {

                            // compare only as many characters as the shorter of prefix and input
                            int prefixLength = realPrefix.length();
                            String pat = pattern;
                            // Example: prefix 0812 with input 08 compares 08 to 08 and matches;
                            // input 081234 is cut to 0812 and also matches, so both a partial
                            // number and a full number find the operator.
                            if(prefixLength > pattern.length()) {
                                realPrefix = realPrefix.substring(0, pattern.length());
                            } else {
                                pat = pattern.substring(0, prefixLength);
                            }



                            if (realPrefix.toLowerCase().trim().equals(pat)) {

                                // The contains check stops an operator with several matching
                                // prefixes, for instance 0812 and 0813 for input 081, from being
                                // listed twice.
                                if (!suggestions.contains(operator)) suggestions.add(operator);
                            }
                        }

                    }
                }
                FilterResults results = new FilterResults();
                results.values = suggestions;

                return results;
            default:
                ArrayList<OperatorModel> opsuggestions = new ArrayList<>();

                if (charSequence == null || charSequence.length() == 0) {
                    opsuggestions.addAll(adapter.allOperators);
                } else {
                    String pattern = charSequence.toString().toLowerCase().trim();

                    for (OperatorModel operator : (ArrayList<OperatorModel>) this.adapter.allOperators) {


                        if (operator == null) continue;
                        String realOperatorName = operator.getOperatornama().toLowerCase().trim();

                        // The shorter string must lie inside the longer one: input ab matches name
                        // abc, and input abcx matches name abc too; unlike mode 0, nothing here
                        // skips an operator that is already in the list.
                        if(realOperatorName.length() >= pattern.length()) {
                            if (realOperatorName.contains(pattern)) opsuggestions.add(operator);
                        } else  if (pattern.contains(realOperatorName)) opsuggestions.add(operator);


                    }
                }
                FilterResults opresults = new FilterResults();
                opresults.values = opsuggestions;

                return opresults;

        }

    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        switch (mode){
            case 0:
                // Clearing and then adding keeps the same list object the adapter renders from,
                // instead of swapping in the result list.
                adapter.operators.clear();
                adapter.operators.addAll((List) filterResults.values);
                adapter.notifyDataSetChanged();
                return;
            default:
                adapter.operators.clear();
                adapter.operators.addAll((List) filterResults.values);
                adapter.notifyDataSetChanged();
                return;
        }

    }


}
