/*
 * Filters the services of plates passed in the arguments by name and shows the matches in a
 * four-column grid. The newInstance factories store the plates, the key and the flags in the
 * arguments. onViewCreated reads them and chooses QuitServiceAdapter when eight_style is set, or
 * PagerGridAdapter otherwise. It then runs setKeys with the initial key, and setKeys can be called
 * again later to refilter the same plates.
 */
package com.pelnelix.ventures.tm_discover.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.pelnelix.ventures.tm_discover.R;
import com.pelnelix.ventures.tm_discover.adapter.PagerGridAdapter;
import com.pelnelix.ventures.tm_discover.adapter.QuitServiceAdapter;
import com.pelnelix.ventures.tm_discover.pojo.Plates;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TMDiscoverSearchFragment extends BaseFragment {

    private PagerGridAdapter pagerGridAdapter;
    private RecyclerView recycler;
    private List<Plates.Plate> plates = new ArrayList<>();
    private String key;
    /**
     * A single reused list holds the current matches; setKeys clears it and hands the same
     * instance to the adapter each time.
     */
    private List<Plates.Service> list = new ArrayList<>();
    private boolean isFromEZ = false;
    private boolean eight_style = false;
    private QuitServiceAdapter quitServiceAdapter;

    /**
     * This overload stores no eight_style argument, so getBoolean yields false and the fragment
     * gets the PagerGridAdapter.
     */
    public static TMDiscoverSearchFragment newInstance(List<Plates.Plate> plates, String key, boolean isFromEZ) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) plates);
        bundle.putString("keys", key);
        bundle.putBoolean("isFromEZ", isFromEZ);
        TMDiscoverSearchFragment fra = new TMDiscoverSearchFragment();
        fra.setArguments(bundle);
        return fra;
    }

    public static TMDiscoverSearchFragment newInstance(List<Plates.Plate> plates, String key, boolean isFromEZ, boolean eight_style) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) plates);
        bundle.putString("keys", key);
        bundle.putBoolean("isFromEZ", isFromEZ);
        bundle.putBoolean("eight_style", eight_style);
        TMDiscoverSearchFragment fra = new TMDiscoverSearchFragment();
        fra.setArguments(bundle);
        return fra;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tm_discover_search_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycler = view.findViewById(R.id.recycler);
        GridLayoutManager manager = new GridLayoutManager(view.getContext(),4);
        recycler.setLayoutManager(manager);
        Bundle bundle = getArguments();
        if (bundle != null){
            // The plate list is stored as a Serializable and read back with an unchecked cast.
            plates = (List<Plates.Plate>) bundle.getSerializable("list");
            key = bundle.getString("keys");
            isFromEZ = bundle.getBoolean("isFromEZ");
            eight_style = bundle.getBoolean("eight_style");
        }
        if (eight_style){
            quitServiceAdapter = new QuitServiceAdapter(getContext());
            recycler.setAdapter(quitServiceAdapter);
        }else {
            pagerGridAdapter = new PagerGridAdapter();
            recycler.setAdapter(pagerGridAdapter);
            pagerGridAdapter.setFromEZ(isFromEZ);
        }

        setKeys(key);
    }

    /**
     * Must run after onViewCreated, since it uses whichever adapter was created there. With no
     * plates it pushes an empty list to that adapter.
     */
    public void setKeys(String key){
        list.clear();
        if (plates == null || plates.size() <= 0){
            if (eight_style) {
                quitServiceAdapter.addList(list);
            }else {
                pagerGridAdapter.setDatas(list);
            }
            return;
        }
        if (plates != null && plates.size() > 0){
            for (int i = 0; i< plates.size(); i++){
                for (int j = 0; j< plates.get(i).serviceLists.size(); j++){
                    Plates.Service service = plates.get(i).serviceLists.get(j);
                    // Case-sensitive substring match across every plate's services, in plate order
                    // and then service order. An empty key matches every service, because
                    // contains("") is true.
                    if (service.serviceName.contains(key)){
                        list.add(service);
                    }
                }
            }
        }
        if (eight_style) {
            quitServiceAdapter.addList(list);
        }else {
            pagerGridAdapter.setDatas(list);
        }
    }
}
