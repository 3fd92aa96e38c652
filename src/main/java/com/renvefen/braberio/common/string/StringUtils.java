/*
 * Gathers static helpers for app text handling: reading a text asset, full-width to half-width
 * conversion, province and city lookups, resource-string formatting, blank checks, list joining
 * and input validation on views. The location lookups all read "provence.json" through
 * FileReadAssetsText, parse it with the shared Gson into JProvence, and walk its province list and
 * then the chosen province's city list. Asset reading and formatting depend on
 * LoadInitApplication's context and current activity being set. The validators report a problem by
 * setting an error on the view and returning false.
 */
package com.renvefen.braberio.common.string;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.logging.config.DebugLog;
import com.renvefen.entity.Province;
import com.renvefen.common.GsonHolder;
import com.renvefen.braberio.R;
import com.renvefen.braberio.app.LoadInitApplication;
import com.renvefen.entity.City;
import com.renvefen.entity.JProvence;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.List;

public class StringUtils
{

    /*
     *  用于取得Asset 目录下的文件
    */
    public static String FileReadAssetsText( String fileName )
    {
        // Lines are appended with their terminators dropped, so an asset with lines "a" and "b"
        // returns "ab". A failure to open yields an empty string after logging, and a failure
        // mid-read returns what was read so far. Bytes are decoded with the platform default
        // charset.
        StringBuilder builder = new StringBuilder();
        try
        {
            // Requires LoadInitApplication.mContext to be set first.
            InputStream is = LoadInitApplication.mContext.getAssets().open( fileName );
            BufferedReader reader = new BufferedReader( new InputStreamReader( is ) );

            try
            {
                String line;
                while ( ( line = reader.readLine() ) != null )
                {
                    builder.append( line );
                }
            }
            catch ( IOException e )
            {
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    is.close();
                }
                catch ( IOException e )
                {
                    e.printStackTrace();
                }
            }
        }
        catch ( Exception e )
        {
            DebugLog.d( "FileReadAssetsText", e.getMessage() );
        }
        return builder.toString();
    }

    /**
     * 全角转换半角 全角空格为12288,半角空格为32 其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
     */
    public static String ToDBC( String input )
    {
        // input must be non-null. For example, full-width '１' is 65297, and 65297 minus 65248
        // gives 49, a plain '1'.
        char[] c = input.toCharArray();
        for ( int i = 0; i < c.length; i++ )
        {
            if ( c[i] == 12288 )
            {
                c[i] = (char) 32;
                continue;
            }
            if ( c[i] > 65280 && c[i] < 65375 )
            {
                c[i] = (char) ( c[i] - 65248 );
            }
        }
        return new String( c );
    }

    /**
     * 通过id找到省城市地址
     */
    public static City againstAddress( int id, String cityName )
    {
        // Parses the whole asset on every call. The first province with a matching id fills the
        // province fields, and the city code and name are filled only when that province has a
        // city of exactly that name. An unknown id returns an empty City, not null, so callers
        // must check its fields.
        City city = new City();
        List<Province> list;
        String s = FileReadAssetsText( "provence.json" );

        Gson gson = GsonHolder.getGson();
        JProvence jProvence = gson.fromJson( s, JProvence.class );
        list = jProvence.getBody();
        int size = list.size();
        for ( int i = 0; i < size; i++ )
        {
            if ( list.get( i ).provenceId == id )
            {
                city.provenceId = list.get( i ).provenceId;
                city.provenceName = list.get( i ).provenceName;
                List<City> cities = list.get( i ).cityList;
                int size2 = cities.size();
                for ( int j = 0; j < size2; j++ )
                {
                    if ( cities.get( j ).cityName.equals( cityName ) )
                    {
                        city.cityCode = cities.get( j ).cityCode;
                        city.cityName = cities.get( j ).cityName;
                        return city;
                    }
                }
                // The province matched but no city name did, so the City carries province fields
                // only.
                return city;
            }
        }
        return city;
    }

    /**
     * Does the same lookup keyed by province name instead of id. Concatenating with "" turns a
     * null name into "null" before the comparison.
     */
    public static City againstAddress( String type, String cityName )
    {
        City city = new City();
        List<Province> list;
        String s = FileReadAssetsText( "provence.json" );

        Gson gson = GsonHolder.getGson();
        JProvence jProvence = gson.fromJson( s, JProvence.class );
        list = jProvence.getBody();
        int size = list.size();
        for ( int i = 0; i < size; i++ )
        {
            if ( ( "" + list.get( i ).provenceName ).equals( type ) )
            {
                city.provenceId = list.get( i ).provenceId;
                city.provenceName = list.get( i ).provenceName;
                List<City> cities = list.get( i ).cityList;
                int size2 = cities.size();
                for ( int j = 0; j < size2; j++ )
                {
                    if ( cities.get( j ).cityName.equals( cityName ) )
                    {
                        city.cityCode = cities.get( j ).cityCode;
                        city.cityName = cities.get( j ).cityName;
                        return city;
                    }
                }
                return city;
            }
        }
        return city;
    }

    /**
     * Formats the resource text through MessageFormat, so a resource "{0} items" with arg "3"
     * gives "3 items". Returns null when no activity is current or the resource text is empty.
     * Single quotes in the resource act as MessageFormat escapes, so a literal quote must be
     * doubled.
     */
    public static String format( String arg, int id )
    {
        String result = null;
        if ( LoadInitApplication.getCurActivity() != null )
        {
            String msg = LoadInitApplication.getCurActivity().getApplicationContext().getString( id );
            if ( msg != null && !TextUtils.isEmpty( msg ) )
            {
                result = MessageFormat.format( msg, arg );
            }
        }
        return result;
    }

    /**
     * Works like the single-argument form, with args filling {0}, {1} and so on by position.
     */
    public static String format( Object[] args, int id )
    {
        String result = null;
        if ( LoadInitApplication.getCurActivity() != null )
        {
            String msg = LoadInitApplication.getCurActivity().getApplicationContext().getString( id );
            if ( msg != null && !TextUtils.isEmpty( msg ) )
            {
                result = MessageFormat.format( msg, args );
            }
        }
        return result;
    }

    /**
     * 通过id找到省城市地址
     */
    public static String getAddress( String ProvinceId, String cityId )
    {
        // Ids are compared as strings, so a numeric provenceId 11 matches "11" but not "011".
        // Returns the province and city names joined by one space, the province name alone when
        // the city code is absent, and "" for an unknown province.
        String Addresss = "";
        List<Province> list;
        String s = FileReadAssetsText( "provence.json" );

        Gson gson = GsonHolder.getGson();
        JProvence jProvence = gson.fromJson( s, JProvence.class );
        list = jProvence.getBody();
        int size = list.size();
        for ( int i = 0; i < size; i++ )
        {
            if ( ( "" + list.get( i ).provenceId ).equals( ProvinceId ) )
            {
                Addresss = list.get( i ).provenceName;
                List<City> cities = list.get( i ).cityList;
                int size2 = cities.size();
                for ( int j = 0; j < size2; j++ )
                {
                    if ( ( "" + cities.get( j ).cityCode ).equals( cityId ) )
                    {
                        return Addresss + " " + cities.get( j ).cityName;
                    }
                }
                return Addresss;
            }
        }
        return Addresss;
    }

    public static String getAddress( String ProvinceId, String cityId, boolean showProviceValue )
    {
        // With showProviceValue false the result keeps its leading space, as in " CityName", or is
        // "" when the city is absent.
        String Addresss = "";
        List<Province> list;
        String s = FileReadAssetsText( "provence.json" );

        Gson gson = GsonHolder.getGson();
        JProvence jProvence = gson.fromJson( s, JProvence.class );
        list = jProvence.getBody();
        int size = list.size();
        for ( int i = 0; i < size; i++ )
        {
            if ( ( "" + list.get( i ).provenceId ).equals( ProvinceId ) )
            {
                if ( showProviceValue )
                    Addresss = list.get( i ).provenceName;
                List<City> cities = list.get( i ).cityList;
                int size2 = cities.size();
                for ( int j = 0; j < size2; j++ )
                {
                    if ( ( "" + cities.get( j ).cityCode ).equals( cityId ) )
                    {
                        return Addresss + " " + cities.get( j ).cityName;
                    }
                }
                return Addresss;
            }
        }
        return Addresss;
    }

    public static String getcity( String ProvinceId, String cityId )
    {
        // Returns the city name with one leading space, or "" when either id does not match.
        String city = "";
        List<Province> list;
        String s = FileReadAssetsText( "provence.json" );

        Gson gson = GsonHolder.getGson();
        JProvence jProvence = gson.fromJson( s, JProvence.class );
        list = jProvence.getBody();
        int size = list.size();
        for ( int i = 0; i < size; i++ )
        {
            if ( ( "" + list.get( i ).provenceId ).equals( ProvinceId ) )
            {
                List<City> cities = list.get( i ).cityList;
                int size2 = cities.size();
                for ( int j = 0; j < size2; j++ )
                {
                    if ( ( "" + cities.get( j ).cityCode ).equals( cityId ) )
                    {
                        return " " + cities.get( j ).cityName;
                    }
                }
                return city;
            }
        }
        return city;
    }

    public static boolean isBlank( String str )
    {
        // The literal text "null" counts as blank, as do null and empty. Otherwise blank means
        // every char is whitespace by Character.isWhitespace, so " \t" is blank and " a" is not.
        boolean isb = true;
        if ( str == null || str.length() == 0 || ( "null".equals( str ) ) )
        {
            return isb;
        }

        int strLen = str.length();

        for ( int i = 0; i < strLen; i++ )
        {
            if ( !Character.isWhitespace( str.charAt( i ) ) )
            {
                isb = false;
                return isb;
            }
        }

        return isb;
    }

    public static boolean isBlankAnd(String... strs) {

		// True only when every argument is blank, and true for no arguments.
		for (String s: strs) {
			if (!isBlank(s)) {
				return false;
			}
		}
		return true;

	}

	/**
	 * True if any argument is blank. No arguments gives true.
	 */
	public static boolean isBlankOr(String... strs) {

		for (String s: strs) {
			if (isBlank(s)) {
				return true;
			}
		}
		return strs.length == 0;

	}

	/**
	 * Checks if a String is empty ("") or null.
	 *
	 * @param str
	 *            the String to check, may be null
	 * @return <code>true</code> if the String is empty or null
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0 || "".equals(str);
	}
    public static boolean isNotBlank( String str )
    {
        // Also false for the text "null".
        return !isBlank( str );
    }
    public static boolean isNotEmpty(String str){
		return !isEmpty(str);
	}
    public static String listToString( List<String> strlist )
    {
        // Joins with commas and no spaces, so ["a","b"] gives "a,b". Null or empty lists give
        // null, not "", and a null element appears as "null".
        if ( strlist == null || strlist.isEmpty() )
            return null;
        StringBuilder sb = new StringBuilder( strlist.size() * 2 - 1 );
        for ( int i = 0; i < strlist.size(); i++ )
        {
            sb.append( strlist.get( i ) );
            if ( i < strlist.size() - 1 )
            {
                sb.append( "," );
            }
        }
        return sb.toString();
    }

    public static void showLineVelues( TextView text, String info )
    {
        // Leaves the view's current text in place, not cleared, when info is null or empty.
        if ( text == null || info == null || TextUtils.isEmpty( info ) )
        {
            return;
        }
        text.setText( info );
    }

    public static String toString( List<String> strlist )
    {
        // Concatenates with no separator, so ["a","b"] gives "ab"; null or empty gives null.
        if ( strlist == null || strlist.isEmpty() )
            return null;
        StringBuilder sb = new StringBuilder( strlist.size() );
        for ( int i = 0; i < strlist.size(); i++ )
        {
            sb.append( strlist.get( i ) );
        }
        return sb.toString();
    }

    public static boolean validEditText( EditText text, int msgId )
    {
        // Whitespace-only input counts as empty. On failure the message from msgId is set as the
        // field's error and false is returned.
        boolean isLeagal = false;
        if ( TextUtils.isEmpty( text.getText().toString().trim() ) )
        {
            String msg = text.getContext().getString( msgId );
            text.setError( msg );
        }
        else
        {
            isLeagal = true;
        }
        return isLeagal;
    }

    public static boolean validText( TextView text, int msgId )
    {
        // Applies the same check as validEditText to any TextView.
        boolean isLeagal = false;
        if ( TextUtils.isEmpty( text.getText().toString().trim() ) )
        {
            String msg = text.getContext().getString( msgId );
            text.setError( msg );
        }
        else
        {
            isLeagal = true;
        }
        return isLeagal;
    }

    public static boolean validText( TextView text, String exceptName, int msgId )
    {
        // Also rejects trimmed input equal to exceptName, which must be non-null.
        boolean isLeagal = false;
        String inputName = text.getText().toString().trim();
        if ( TextUtils.isEmpty( inputName ) || exceptName.equals( inputName ) )
        {
            String msg = text.getContext().getString( msgId );
            text.setError( msg );
        }
        else
        {
            isLeagal = true;
        }
        return isLeagal;
    }

    public static boolean validTextLength( EditText text )
    {
        // Accepts trimmed lengths 6 to 16 inclusive, so 5 characters set too_short and 17 set
        // too_long.
        boolean isLeagal = false;
        String vreify = text.getText().toString().trim();
        if ( vreify.length() < 6 )
        {
            text.setError( text.getContext().getString( R.string.too_short ) );
        }
        else if ( vreify.length() > 16 )
        {
            text.setError( text.getContext().getString( R.string.too_long ) );
        }
        else
        {
            isLeagal = true;
        }
        return isLeagal;
    }

    /**
     * The untrimmed texts are compared, so a trailing space makes them differ. The error is shown
     * only on text.
     */
    public static boolean validTexteEqually( EditText text, EditText confirmText, String msg )
    {
        boolean isLeagal = false;
        String phoneNumber = text.getText().toString();
        String confirmPhoneNumber = confirmText.getText().toString();
        if ( !phoneNumber.equals( confirmPhoneNumber ) )
        {
            text.setError( msg );
        }
        else
        {
            isLeagal = true;
        }
        return isLeagal;
    }

    public static String getTextValue( TextView editText )
    {
        // Returns trimmed text, or "" for a null view, so callers never get null.
        if ( editText != null )
        {
            return editText.getText().toString().trim();
        }
        return "";
    }

    public static String getEditTextValue( EditText editText )
    {
        if ( editText != null )
        {
            return editText.getText().toString().trim();
        }
        return "";
    }

}
