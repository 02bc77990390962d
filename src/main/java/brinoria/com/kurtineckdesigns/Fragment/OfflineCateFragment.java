/*
 * Lists the categories stored in the local ORMLite database so they can be browsed without a
 * network. onCreateView reads every CateDetails row through a lazily opened DatabaseHelper and
 * wraps each category name in a ModelList. It shows them through MainCategoryAdopter in a
 * JazzyListView with a cards effect. A tap marks the row checked and opens OfflineGridviewActivity
 * with that name as its title; the helper is released in onDestroy.
 */
package brinoria.com.kurtineckdesigns.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.CardsEffect;

import brinoria.com.kurtineckdesigns.Activity.OfflineGridviewActivity;
import brinoria.com.kurtineckdesigns.Adapter.MainCategoryAdopter;
import brinoria.com.kurtineckdesigns.Model.ModelList;
import brinoria.com.kurtineckdesigns.R;
import brinoria.com.kurtineckdesigns.data.CateDetails;
import brinoria.com.kurtineckdesigns.data.DatabaseHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Spliterator;
import java.util.function.UnaryOperator;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link OfflineCateFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OfflineCateFragment extends Fragment {
    /**
     * Bundle keys for the two newInstance arguments; onCreate reads them back with the same keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static FragmentManager mFragmentManager;
    int checkedPosition;
    JazzyListView list;
    private String mParam1;
    private String mParam2;
    public ProgressBar progressBar;
    MainCategoryAdopter categoryAdapter;
    /**
     * Rows backing the list, in query order. A tapped position indexes straight into it, so it
     * must stay in step with the adapter.
     */
    public ArrayList<ModelList> arrayList =new ArrayList<ModelList>();
    private List<CateDetails> cateDetailsList;
    private DatabaseHelper databaseHelper = null;
    public static FragmentTransaction mFragmentTransaction;
    private Dao<CateDetails, Integer> cateDao;
    public OfflineCateFragment() {
        // Required empty public constructor
    }
    public static OfflineCateFragment newInstance(String param1, String param2) {
        OfflineCateFragment fragment = new OfflineCateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cate, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        list = view.findViewById(R.id.list);
        list.setTransitionEffect(new CardsEffect());
        Log.d("offlinecheck",""+mParam1);
        // setItemChecked(true) forces the tapped row to checked, and nothing here unchecks rows
        // tapped earlier.
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // checkedPosition holds the last tapped position, for the checked-state highlight.
                checkedPosition=position;
                list.setItemChecked(checkedPosition, true);
                // Rebinds the rows after the checked state changes.
                categoryAdapter.notifyDataSetChanged();

                Intent intent = new Intent(getContext(), OfflineGridviewActivity.class);
                // Only the category name is passed, as title; the grid activity receives nothing
                // else about the row.
                intent.putExtra("title", "" + arrayList.get(position).getCatname());
                startActivity(intent);
            }
        });

        // Reads every stored category row through ORMLite. On failure cateDetailsList stays null and
        // is replaced just below.
        try {
            cateDao = getHelper().getCateDao();
            // A query builder with no conditions returns every row in the table.
            cateDetailsList = cateDao.queryBuilder().query();
            Log.d("offlinecheck",""+cateDetailsList.size());
        }catch (Exception e){
            Log.d("offlinecheck",""+e);
        }
        // Puts a list whose size() is 0 in place of null, so the size check below takes the toast
        // branch instead of throwing.
        if (cateDetailsList==null){
            setEmptyCateDetailsList();
        }
        if (cateDetailsList.size()>0){
            Log.d("Check5875","yes"+cateDetailsList.size());
            arrayList.clear();
            for(int i=0;i<cateDetailsList.size();i++) {
                // cate is read straight from each row as a field, in the order the query returned
                // the rows.
                String catename = cateDetailsList.get(i).cate;
                Log.d("Check5875",""+catename);
                // Only the second constructor argument carries data; the other three are empty
                // strings.
                ModelList modelList=new ModelList("",catename,"","");
                arrayList.add(modelList);
            }
            progressBar.setVisibility(View.GONE);
            // The adapter is created only on the non-empty path, so on the toast path the list has
            // no rows and no tap can reach arrayList.
            categoryAdapter=new MainCategoryAdopter(getContext(),arrayList,"ideas");
            list.setAdapter(categoryAdapter);

        }else {
            progressBar.setVisibility(View.GONE);
            // With no stored categories the spinner is hidden, a toast with the internetneed
            // string is shown, and the list stays empty.
            Toast.makeText(getActivity(),R.string.internetneed,Toast.LENGTH_LONG).show();
        }
        return view;
    }
    /**
     * Opens the ORMLite helper lazily through OpenHelperManager, one per fragment instance, and
     * releases it in onDestroy.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class);
        }
        return databaseHelper;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            // Releasing here pairs with the single getHelper acquisition; nulling the field lets a
            // later getHelper open a fresh helper.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }
    /**
     * Builds an anonymous List whose size() returns 0 and whose other methods do nothing or return
     * null, false, 0 or an empty array. On the toast path, onCreateView calls only size() on it.
     */
    void setEmptyCateDetailsList(){
        cateDetailsList=new List<CateDetails>() {
            @Override
            public int size() {
                return 0;
            }

            @Override
            public boolean isEmpty() {
                return false;
            }

            @Override
            public boolean contains(Object o) {
                return false;
            }

            @NonNull
            @Override
            public Iterator<CateDetails> iterator() {
                return null;
            }

            @NonNull
            @Override
            public Object[] toArray() {
                return new Object[0];
            }

            @NonNull
            @Override
            public <T> T[] toArray(@NonNull T[] ts) {
                return null;
            }

            @Override
            public boolean add(CateDetails cateDetails) {
                return false;
            }

            @Override
            public boolean remove(Object o) {
                return false;
            }

            @Override
            public boolean containsAll(@NonNull Collection<?> collection) {
                return false;
            }

            @Override
            public boolean addAll(@NonNull Collection<? extends CateDetails> collection) {
                return false;
            }

            @Override
            public boolean addAll(int i, @NonNull Collection<? extends CateDetails> collection) {
                return false;
            }

            @Override
            public boolean removeAll(@NonNull Collection<?> collection) {
                return false;
            }

            @Override
            public boolean retainAll(@NonNull Collection<?> collection) {
                return false;
            }

            @Override
            public void clear() {

            }

            @Override
            public CateDetails get(int i) {
                return null;
            }

            @Override
            public CateDetails set(int i, CateDetails cateDetails) {
                return null;
            }

            @Override
            public void add(int i, CateDetails cateDetails) {

            }

            @Override
            public CateDetails remove(int i) {
                return null;
            }

            @Override
            public int indexOf(Object o) {
                return 0;
            }

            @Override
            public int lastIndexOf(Object o) {
                return 0;
            }

            @NonNull
            @Override
            public ListIterator<CateDetails> listIterator() {
                return null;
            }

            @NonNull
            @Override
            public ListIterator<CateDetails> listIterator(int i) {
                return null;
            }

            @NonNull
            @Override
            public List<CateDetails> subList(int i, int i1) {
                return null;
            }

            @Override
            public void replaceAll(UnaryOperator<CateDetails> unaryOperator) {

            }

            @Override
            public void sort(Comparator<? super CateDetails> comparator) {

            }

            @Override
            public Spliterator<CateDetails> spliterator() {
                return null;
            }
        };
    }
}
