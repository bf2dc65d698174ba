/*
 * Gives the game access to a prebuilt SQLite database that ships as an asset. createDataBase
 * copies the asset into the app's database directory when no readable copy exists, and
 * openDataBase must then be called to open it read-write into myDataBase, which every query and
 * update method uses. Words are drawn at random from the palavras table and flagged as used, so
 * none repeats until all have been drawn; then the flags are reset. The same connection also
 * stores and lists scoreboard rows in the placar table. Tables are never created or migrated here;
 * they all come from the asset file.
 */
package com.obnetra.soletrando;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.obnetra.soletrando.pojo.Placar;
import com.obnetra.soletrando.pojo.Soletrando;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper  {
       
    //The Android's default system path of your application database.
    @SuppressLint("SdCardPath")
	private static String DB_PATH = "/data/data/com.obnetra.soletrando/databases/";
 
    private static String DB_NAME = "bdsoletrando2.db";
    
    /**
     * Connection used by every data method; it stays null until openDataBase runs.
     */
    private SQLiteDatabase myDataBase; 
    private SQLiteDatabase placarDataBase; 
   
    private SQLiteStatement insertPlacar;
 
    private final Context myContext;
 
    public DatabaseHelper(Context context) {
        // Version 1 with empty onCreate and onUpgrade, so the helper itself never builds or
        // changes tables.
        super(context, DB_NAME, null, 1);       
        this.myContext = context;
        // Replaces the static default with the directory the platform reports for this database
        // name, plus a trailing slash, so DB_PATH + DB_NAME is the full file path; because the
        // field is static, every instance shares this value.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}	
 
      
    /**
     * Copies only when checkDataBase cannot open the file, so an existing copy is kept along with
     * its used-word flags and scores.
     */
    public void createDataBase() throws IOException{
       
    	//If the database does not exist, copy it from the assets.
    	boolean dbExist = checkDataBase();
    	if(!dbExist)    	
        {
    	   //By calling this method and empty database will be created into the default system path
               //of your application so we are gonna be able to overwrite that database with our database.
        	this.getReadableDatabase();
        	try 
        	{
    			copyDataBase();    			
    		} catch (IOException e) {    
        		// An IOException while copying is rethrown as an Error, so this failure escapes
        		// handlers that catch only Exception.
        		throw new Error("Error copying database");
        	}
    	}
    }
    
    private boolean checkDataBase()
    {
    	SQLiteDatabase checkDB = null;
    	try
    	{
    		String myPath = DB_PATH + DB_NAME;
    		// Existence is tested by opening the file read-only; any SQLiteException, including a
    		// missing or unreadable file, counts as absent.
    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    	}
    	catch(SQLiteException e)
    	{    		
    		//database does't exist yet.
    	}
    	if(checkDB != null){
    		checkDB.close();
    	}
    	return checkDB != null;
    }
    
       
    private void copyDataBase() throws IOException
    {
    	//Open your local db as the input stream
    	InputStream myInput = myContext.getAssets().open(DB_NAME);
    	// Path to the just created empty db
    	String outFileName = DB_PATH + DB_NAME;
    	//Open the empty db as the output stream
    	OutputStream myOutput = new FileOutputStream(outFileName);
    	//transfer bytes from the inputfile to the outputfile
    	
    	byte[] buffer = new byte[1024];
    	int length;
    	// Copies in 1024-byte chunks until read returns -1 at end of stream; a 2500-byte asset,
    	// for example, is written as 1024, 1024 and 452 bytes.
    	while ((length = myInput.read(buffer))>0)
    	{
    		myOutput.write(buffer, 0, length);
    	}
    	//Close the streams
    	myOutput.flush();
    	myOutput.close();
    	myInput.close();
    }
    
    /**
     * Must follow createDataBase and come before any other data method, because they all read
     * myDataBase.
     */
    public void openDataBase() throws SQLException
    {
    	//Open the database
    	myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);    	
    	myDataBase.execSQL("PRAGMA encoding = 'UTF-8'");
    }
    
    public void getTables(){      	
    	
    	Cursor ti = myDataBase.rawQuery("SELECT * FROM sqlite_master WHERE type=\"table\"", null);

    	if (ti.moveToFirst()) {
    		do{
    			// Index 4 of sqlite_master is the sql column, so each table's CREATE statement is
    			// logged.
    			Log.i("Log", "table: "+ ti.getString(4));
    		}while(ti.moveToNext());
    	}
    }
    
    public void getFieldsFromTable(SQLiteDatabase database, String table){
    	Cursor ti = database.rawQuery("PRAGMA table_info("+table+")", null);

    	if (ti.moveToFirst()) {
    		do{
    			Log.i("Log", "col: "+ ti.getString(1));
    		}while(ti.moveToNext());
    	}
    }
 		
	@Override
	public synchronized void close() 
	{
    	    // Closes the directly opened connection and then any connection the superclass opened
    	    // through getReadableDatabase.
    	    if(myDataBase != null)
    		    myDataBase.close();
    	    super.close();
	}
	@Override
	public void onCreate(SQLiteDatabase db) 
	{}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{}
	
	 public Soletrando getPalavra() {
	        Soletrando palavra = null;
	        // Picks one random row whose ja_utilizado differs from S; rows with NULL there are
	        // excluded as well, because <> against NULL is not true.
	        String query = "SELECT * FROM palavras WHERE ja_utilizado<>\"S\" ORDER BY RANDOM() limit 1 "; // PEGAR UMA ALEATORIA 

	        Cursor cursor = myDataBase.rawQuery(query, null);

	        if (cursor.moveToFirst()) {
	        	palavra = getPalavra(cursor);
	        }
	        
	        cursor.close();
	        // When every word is already flagged, all flags are reset to N and the same query runs
	        // again; with 3 words, for example, the fourth call resets them and draws from all
	        // three again.
	        if(palavra == null){

	        	updatePalavras();

	        	cursor = myDataBase.rawQuery(query, null);

		        if (cursor.moveToFirst()) {
		        	palavra = getPalavra(cursor);
		        }
		        cursor.close();

	        }
	        
	        // The drawn word is flagged S at once, so later calls cannot return it until the next
	        // reset.
	        updatePalavraJafoi(palavra.getPalavraId());

	        return palavra;
	    }

	 private Soletrando getPalavra(Cursor cursor) {
	        // Maps columns by position, index 0 as the long id and 1 to 7 as strings, so it
	        // depends on the column order of palavras under SELECT *.
	        return new Soletrando (cursor.getLong(0),
	                cursor.getString(1),
	                cursor.getString(2),
	                cursor.getString(3),
	                cursor.getString(4),
	                cursor.getString(5),  cursor.getString(6),  cursor.getString(7));
	     
	    }	 

	 public void updatePalavraJafoi(long palavraId) {
	        ContentValues values = new ContentValues();
	         
	        values.put("ja_utilizado", "S");
	        myDataBase.update("palavras", values, "palavraid = ?", new String[]{palavraId + ""});
	    }

	 public void updatePalavras() {
	        ContentValues values = new ContentValues();
	        values.put("ja_utilizado", "N");
	        // The null where clause updates every row of palavras.
	        myDataBase.update("palavras", values, null, null);
	    }	 

	    
	    
	    /**
	     * Sets only these five columns, and returns the new rowid or -1 when SQLite rejects the
	     * row.
	     */
	    public long inserirPalavras(Soletrando soletrando) {
	         
	          ContentValues values = new ContentValues();
	        values.put("palavraid", soletrando.getPalavraId());
	        values.put("palavracorreta", soletrando.getPalavracorreta());
	        values.put("nomearquivoaudio", soletrando.getNomearquivoaudio());
	        values.put("ja_utilizado", soletrando.getJa_utilizado());
	        values.put("significadopalavra", soletrando.getSignificadopalavra());
	       
	        return myDataBase.insert("palavras", null, values);
	    }
	 
	
	    /**
	     * Updates three columns by id and returns the number of rows changed, which is 0 when no
	     * word has that id; significadopalavra is left as it was.
	     */
	    public int atualizarPalavras(Soletrando soletrando) {
	        ContentValues values = new ContentValues();
	        values.put("palavracorreta", soletrando.getPalavracorreta());
	        values.put("nomearquivoaudio", soletrando.getNomearquivoaudio());
	        values.put("ja_utilizado", soletrando.getJa_utilizado());
	       
	        String whereClause = "palavraId = ?";
	        String [] whereArgs = {soletrando.getPalavraId() + ""};
	        return myDataBase.update("palavras", values, whereClause, whereArgs);
	    }
	    
	    /**
	     * Returns the number of rows deleted, which is 0 when no word has that id.
	     */
	    public int excluirSoletrando(long palavraId) {
	        return myDataBase.delete("palavras", "palavraId = ?",
	            new String[]{palavraId+""});
	    }
	    
	    public List<Soletrando> listarTodasPalavras() {
	        String query = " SELECT * FROM palavras ";
	        Cursor c = myDataBase.rawQuery(query, null);
	        List<Soletrando> lista = cursorListToListaPalavras(c);
	        c.close();
	        return lista;
	    }

	    private List<Soletrando> cursorListToListaPalavras(Cursor c ) {
	           
	        List<Soletrando> lista = new ArrayList<Soletrando>();
	         
	        // An empty cursor yields an empty list, not null.
	        if (c.moveToFirst()) {
	        	do {
	        		lista.add(getPalavra(c));
	            } while (c.moveToNext());
	        } 
	         
	        return lista;
	    }
	    
	    /**
	     * Returns null when no row has the given id.
	     */
	    public Soletrando getSoletrandoById(long palavraID) {
	        Soletrando soletrando = null;
	        String query = "SELECT * FROM palavras WHERE palavraID = ?";
	         
	        Cursor c = myDataBase.rawQuery(query, new String[]{palavraID + ""});
	         
	        if (c.moveToFirst()) {
	            soletrando = getPalavra(c);
	        }
	        c.close();
	        return soletrando;
	    }
	    
	    public long inserirPlacarI(Placar placar) {
	 
	        ContentValues values = new ContentValues();
	        // The id comes from the caller rather than being generated by this method.
	        values.put("id", placar.getId());
	        values.put("nome", placar.getNome());
	        values.put("pontos", placar.getPontos());
	           
	        Log.e("Soletrando DADOS PLACAR..: ", placar.getId() + " " + placar.getNome() + " "   + placar.getPontos());
	         
	        // The placar table lives in the same database that listPlacar reads from
	        return myDataBase.insert("placar", null, values);
	    }
	        
	    public List<Placar> listPlacar() {
	        List<Placar> list = new ArrayList<Placar>();
	        // Rows come in descending id order, so the highest id is first; moveToNext from the
	        // cursor's starting position visits every row.
	        Cursor cursor = myDataBase.query("placar", null, null, null, null, null, "id DESC");
	        while (cursor.moveToNext()) {
	            list.add(getPlacar(cursor));
	        }
	        cursor.close();
	        return list;
	    }
	    
	    private Placar getPlacar(Cursor cursor) {
	        Placar placar = new Placar();
	        // Reads columns by position: 0 as id, 1 as name, 2 as points.
	        placar.setId(cursor.getLong(0));
	        placar.setNome(cursor.getString(1));
	        placar.setPontos(cursor.getInt(2));
	        return placar;
	    }
	        	       
}
