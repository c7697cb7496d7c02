package it.createvo.condoapp.adapter;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.createvo.condoapp.LettureView;
import it.createvo.condoapp.R;
import it.createvo.condoapp.data.Unita;

import java.util.List;

/**
 * Adapter della lista Unita.
 * Adapter della recycleview con una cardView per ogni unita presente nella lista.
 */
public class ListaUnitaAdapter extends RecyclerView.Adapter<ListaUnitaAdapter.RoomViewHolder> {
    private static final String TAG = "ListaUnitaAdapter";

    List<Unita> unitas;

    public ListaUnitaAdapter(List<Unita> unitas) {
        this.unitas = unitas;
    }

    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_unita, viewGroup, false);
        return new RoomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RoomViewHolder roomViewHolder, int i) {
        roomViewHolder.Testo.setText(unitas.get(i).Testo);
        roomViewHolder.TestoLungo.setText(unitas.get(i).TestoEsteso);
        // Takes the first character of Testo, so an empty Testo throws
        // StringIndexOutOfBoundsException and a null one throws NullPointerException.
        roomViewHolder.UnitaFirstLetter.setText(unitas.get(i).Testo.substring(0,1).toUpperCase());
        // The id is kept on the holder, but the click handler reads the unit from the list by
        // position instead.
        roomViewHolder.Id = unitas.get(i).IdUnita;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return unitas.size();
    }



    /*
     * definizione del viewHolder con tutti gli elementi grafici presenti per ogni singola cardView.
     * per ogni unita vengono mostrati testo, testo esteso e iniziale.
     * */
    public class RoomViewHolder extends RecyclerView.ViewHolder {
        CardView cv;
        TextView Testo;
        TextView TestoLungo;
        TextView UnitaFirstLetter;
        long Id;

        RoomViewHolder(View itemView) {
            super(itemView);
            cv = (CardView)itemView.findViewById(R.id.card_unita);
            Testo = (TextView)itemView.findViewById(R.id.Testo);
            TestoLungo = (TextView)itemView.findViewById(R.id.TestoLungo);
            UnitaFirstLetter = (TextView)itemView.findViewById(R.id.UnitaFirstLetter);

            // Handles item clicks
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than stored at bind time, because
                    // rows can move after binding.
                    int pos = getAdapterPosition();
                    // Check if an item was deleted, but the user clicked it before the UI removed it
                    if (pos != RecyclerView.NO_POSITION) {
                        Unita clickedDataItem = unitas.get(pos);
                        // Open the readings of the clicked unit
                        Intent intent = new Intent(v.getContext(), LettureView.class);
                        // LettureView receives the unit id and its short text under these extra
                        // keys; renaming them requires the same change on the receiving side.
                        intent.putExtra("IdUnita", clickedDataItem.IdUnita);
                        intent.putExtra("TestoUnita", clickedDataItem.Testo);
                        v.getContext().startActivity(intent);
                    }
                }
            });
        }
    }
}
