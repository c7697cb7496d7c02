/*
 * Binds a list of unit readings to a RecyclerView, one card per reading. onCreateViewHolder
 * inflates the card layout, and the holder looks up its text views once. onBindViewHolder then
 * fills them from the reading at that position, reformatting its date and time and showing the
 * three euro estimates with two decimals. The adapter keeps a reference to the list it was given,
 * and getItemCount follows that list's size.
 */
package it.createvo.condoapp.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.createvo.condoapp.R;
import it.createvo.condoapp.data.LettureUnita;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Adapter della lettura delle letture
 * Adapter della recycleview con una cardView per ogni lettura presente nella lista.
 */
public class RVAdapter extends RecyclerView.Adapter<RVAdapter.RoomViewHolder> {

    List<LettureUnita> letture;

    public RVAdapter(List<LettureUnita> letture) {
        this.letture = letture;
    }

    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_letture, viewGroup, false);
        return new RoomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RoomViewHolder roomViewHolder, int i) {

        // Date and time arrive as separate strings and are joined with a literal T so they match
        // the parse pattern below. A time without seconds, or a date not in year-month-day order,
        // makes parse throw.
        String dtStart = letture.get(i).DataLettura + "T" + letture.get(i).TimeLettura ;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // The output puts the day first and keeps only hours and minutes, so seconds are dropped.
        SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        try {
            Date mDate = format.parse(dtStart);
            roomViewHolder.DataLettura.setText("Lettura: " + myFormat.format(mDate));
        } catch (ParseException e) {
            e.printStackTrace();
            roomViewHolder.DataLettura.setText("data non disponibile");
        }
        roomViewHolder.DescrizioneZonaTermica.setText(letture.get(i).DescrizioneZonaTermica);
        // Numbers are turned into strings first, because setText with an int would be read as a
        // string resource id.
        roomViewHolder.IdUnicoDiSerie.setText("ID: "+String.valueOf(letture.get(i).IdUnicoDiSerie));
        roomViewHolder.Valore.setText(String.valueOf(letture.get(i).Valore));
        // String.format uses the default locale, so the decimal separator may be a comma; a value
        // of 3.5 is shown as "€ 3.50".
        roomViewHolder.EuroFissoStimaTot.setText(String.format("€ %.2f", letture.get(i).EuroFissoStimaTot));
        roomViewHolder.EuroVariabileStimaTot.setText(String.format("€ %.2f", letture.get(i).EuroVariabileStimaTot));
        roomViewHolder.EuroStimaTot.setText(String.format("€ %.2f", letture.get(i).EuroStimaTot));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return letture.size();
    }

    /*
    * definizione del viewHolder con tutti gli elementi grafici presenti per ogni singola cardView.
    * per ogni id TextView ci sarà un campo significativo tipo data, valore(indici euro).
    * */
    public static class RoomViewHolder extends RecyclerView.ViewHolder {
        CardView cv;
        TextView DescrizioneZonaTermica;
        TextView IdUnicoDiSerie;
        TextView ValoreNormalizzato;
        TextView ValoreStart;
        TextView TimeLettura;
        TextView FirstLetter;
        TextView DataLettura;
        TextView Valore;
        TextView EuroFissoStimaTot;
        TextView EuroVariabileStimaTot;
        TextView EuroStimaTot;

        /**
         * Looks up the card and the seven text views that onBindViewHolder fills, all inside the
         * card_letture layout.
         */
        RoomViewHolder(View itemView) {
            super(itemView);
            cv = (CardView)itemView.findViewById(R.id.cv);
            DescrizioneZonaTermica = (TextView)itemView.findViewById(R.id.DescrizioneZonaTermica);
            IdUnicoDiSerie = (TextView)itemView.findViewById(R.id.IdUnicoDiSerie);
            DataLettura = (TextView)itemView.findViewById(R.id.DataLettura);
            Valore = (TextView)itemView.findViewById(R.id.Valore);
            EuroFissoStimaTot = (TextView)itemView.findViewById(R.id.EuroFissoStimaTot);
            EuroVariabileStimaTot = (TextView)itemView.findViewById(R.id.EuroVariabileStimaTot);
            EuroStimaTot = (TextView)itemView.findViewById(R.id.EuroStimaTot);
        }
    }
}
