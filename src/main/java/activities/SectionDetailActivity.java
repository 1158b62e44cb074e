/*
 * Shows the properties of one steel section size (weight, dimensions and section moduli) in a
 * WebView that loads a local HTML page. The launching Intent supplies the section type, title and
 * size index. populateSectionDetails reads that row from parallel string-array resources, builds
 * labelled lines and reloads the page. When the page finishes loading, the lines go to its
 * JavaScript as a JSON array. A grid of buttons switches to another size, and the menu shares the
 * lines, opens the weight calculator, or adds or removes a bookmark in a JSON object kept under
 * one preference key. The menu item fields exist only after onCreateOptionsMenu, and
 * populateSectionDetails must run after onCreate has assigned the views and resources it uses.
 */
package activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.TheApp;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefsStore;
import res.R;

public class SectionDetailActivity extends AppCompatActivity {
    /**
     * Holds this activity instance once onCreate has run; null before that.
     */
    Activity activity = null;
    /**
     * Shows the current size name, and each click opens or closes the size grid.
     */
    private Button selectButton = null;
    /**
     * Lists one button per size of the current type; closing it is the first thing the back key
     * does.
     */
    GridView categoryGrid = null;
    /**
     * Size names for the current type, set by populateSectionDetails. The grid count and every
     * button label come from this array, so it is null, and the grid empty, until the first
     * populate.
     */
    String[] sectionNames = null;
    /**
     * Assigned in onCreateOptionsMenu. refreshBookmarkMenu, the select button and the grid buttons
     * all change their visibility, so they must be set before any of those run.
     */
    private MenuItem bookmarkAddItem, bookmarkRemoveItem, shareItem, weightCalcItem;
    WebView webView = null;
    /**
     * One line per property in the form "label = value unit". Some labels carry <sub> markup. The
     * page receives the lines as JSON with the markup kept, and the share text receives them with
     * the markup removed.
     */
    private String[] sectionLines;
    /**
     * Chooses which group of resource arrays and which image are used. The value 6 switches to the
     * bar table page and the setBarImage call instead of the section page.
     */
    int sectionType = 0;
    /**
     * Row index into every array of the current type. It is also the second half of the bookmark
     * key and the suffix of the weight calculator identifier.
     */
    int categoryIndex = 0;
    private Resources resources;
    CategoryAdapter categoryAdapter = null;
    /**
     * Sent to setBarImage when sectionType is 6. Nothing in the code shown assigns it, so it stays
     * an empty string.
     */
    private String barImageName = "";
    /**
     * Image file name passed to the section page. It is also the prefix of SECTION_IDENTIFIER for
     * the weight calculator. The default matches type 0, and any type without a case in onCreate
     * keeps it.
     */
    private String sectionImageName = "equal_angle.png";
    /**
     * Bare per-metre weight with no label or unit. Every populated type except plates sets it, and
     * plates set it to "" so the weight calculator falls through to the per-square-metre value.
     */
    private String weightPerMeter;
    /**
     * Only the plate case (type 13) sets this; every other type leaves it untouched.
     */
    private String weightPerSquareMeter;
    /**
     * Set by the load callback in onCreate and cleared on load failure. onBackPressed shows the ad
     * only when this is non-null.
     */
    private InterstitialAd interstitialAd;



    /**
     * Loads the whole array for each call and returns one entry. All arrays of one type are
     * parallel, so the same index picks the same size from each of them. An index at or beyond the
     * array length throws ArrayIndexOutOfBoundsException.
     */
    private String getSectionValue(int resId, int index){
        String[] arrayValues = resources.getStringArray(resId);
        return arrayValues[index];
    }

    /**
     * The bookmark key is sectionType and categoryIndex joined by an underscore, so type 3 at
     * index 5 is looked up as "3_5". Add is shown by default. Only an existing key swaps the menu
     * to Remove. An empty store or JSON that fails to parse leaves Add showing; a parse failure
     * only prints the stack trace.
     */
    private void refreshBookmarkMenu(){
        String strBookmarks = TheApp.getPrefsStore().getString("pref_bookmarks", "");
        bookmarkAddItem.setVisible(true);
        bookmarkRemoveItem.setVisible(false);
        if(!strBookmarks.isEmpty()){
            try {
                JSONObject jsonBookmarks = new JSONObject(strBookmarks);
                if(jsonBookmarks.has(sectionType+"_"+categoryIndex)){
                    bookmarkAddItem.setVisible(false);
                    bookmarkRemoveItem.setVisible(true);
                }else{
                    bookmarkAddItem.setVisible(true);
                    bookmarkRemoveItem.setVisible(false);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds the plain-text body for sharing. Null and empty entries are skipped, and every kept
     * line ends with a newline, including the last. The <sub> tags are removed, so "R<sub>1</sub>
     * = 8 mm" becomes "R1 = 8 mm". An array with no usable entries gives "".
     */
    private String buildShareText(String[] sectionFields){
        String fetchedText = "";
        for(int i=0; i<sectionFields.length;i++){
            if(sectionFields[i]==null || sectionFields[i].isEmpty()){
                continue;
            }else{
                fetchedText+=sectionFields[i].replace("<sub>","").replace("</sub>","")+"\n";
            }
        }
        return fetchedText;
    }


    /**
     * Applies the same skipping rule as buildShareText but keeps the markup, for example ["M = 1.2
     * Kg/m","t = 3 mm"]. The result is pasted directly into a JavaScript call in onPageFinished,
     * and a JSON array is also a valid JavaScript array literal there.
     */
    private String toJsonArray(String[] sectionFields){
        JSONArray jsonArray = new JSONArray();
        for(int i=0; i<sectionFields.length;i++){
            if(sectionFields[i]==null || sectionFields[i].isEmpty()){
                continue;
            }else{
                jsonArray.put(sectionFields[i]);
            }
        }
        return jsonArray.toString();
    }


    /**
     * Each load ends in onPageFinished, which reads sectionLines at that moment. The lines must
     * therefore be filled in before this call for the page to show the current size.
     */
    private void loadSectionPage(){
        if(sectionType==6){
            webView.loadUrl("file:///android_asset/bar_table.html");
        }else{
            webView.loadUrl("file:///android_asset/steel_scetions.html");
        }
    }

    /**
     * Each case loads the size names, allocates sectionLines with exactly that type's number of
     * fields, fills them from the value at categoryIndex, stores the raw weight, reloads the page
     * and labels the select button. A sectionType without a case, such as 6, leaves the names,
     * lines and page as they were.
     */
    private void populateSectionDetails(){
        switch (sectionType){
            case 0:
                //Equal Angle
                sectionNames = getResources().getStringArray(R.array.EqualAngleSections);
                // Eighteen lines for equal angles, written at indexes 0 to 17. Writing to an index
                // at or past the allocated length would throw, so the size and the highest index
                // must stay in step.
                sectionLines = new String[18];
                sectionLines[0] = "M = "+getSectionValue(R.array.EqualAngleWeightPerMeter, categoryIndex)+" Kg/m";
                sectionLines[1] = "Ar = "+getSectionValue(R.array.EqualAngleWeightAreaCm, categoryIndex)+" cm²";
                sectionLines[2] = "A,B = "+getSectionValue(R.array.EqualAngleAValues, categoryIndex)+" mm";
                sectionLines[3] = "t = "+getSectionValue(R.array.EqualangleSectionFieldT, categoryIndex)+" mm";
                sectionLines[4] = "R<sub>1</sub> = "+getSectionValue(R.array.EqualAngleR1Values, categoryIndex)+" mm";
                String R2Value = getSectionValue(R.array.EqualAngleR2Values, categoryIndex);
                // A stored value of exactly "Sq" is shown as the word Square with no unit. Any
                // other value is shown with " mm" appended.
                if(R2Value.compareTo("Sq")==0){
                    sectionLines[5] = "R<sub>2</sub> = "+"Square" ;
                }else{
                    sectionLines[5] = "R<sub>2</sub> = "+R2Value+" mm" ;
                }
                sectionLines[6]="C<sub>x</sub> = "+getSectionValue(R.array.EqualAngleCX, categoryIndex)+" cm";
                sectionLines[7] = "C<sub>y</sub> = "+getSectionValue(R.array.EqualAngleCY, categoryIndex)+" cm";
                sectionLines[8] = "I<sub>x</sub> = "+getSectionValue(R.array.EqualAngleIX, categoryIndex)+" cm⁴";
                sectionLines[9] = "I<sub>y</sub> = "+getSectionValue(R.array.EqualAngleIY, categoryIndex)+" cm⁴";
                sectionLines[10] = "I<sub>u max</sub> = "+getSectionValue(R.array.EqualAngleIUmax, categoryIndex)+" cm⁴";
                sectionLines[11] = "I<sub>v min</sub> = "+getSectionValue(R.array.EqualAngleIVmin, categoryIndex)+" cm⁴";
                sectionLines[12] = "r<sub>x</sub> = "+getSectionValue(R.array.EqualAngleRX, categoryIndex)+" cm";
                sectionLines[13] = "r<sub>y</sub> = "+getSectionValue(R.array.EqualAngleRY, categoryIndex)+" cm";
                sectionLines[14] = "r<sub>u max</sub> = "+getSectionValue(R.array.EqualAngleRUmax, categoryIndex)+" cm";
                sectionLines[15] = "r<sub>v min</sub> = "+getSectionValue(R.array.EqualAngleRVmin, categoryIndex)+" cm";
                sectionLines[16] = "Z<sub>x</sub> = "+getSectionValue(R.array.EqualAngleZX, categoryIndex)+" cm³";
                sectionLines[17] = "Z<sub>y</sub> = "+getSectionValue(R.array.EqualAngleZY, categoryIndex)+" cm³";


                weightPerMeter = getSectionValue(R.array.EqualAngleWeightPerMeter, categoryIndex);
                loadSectionPage();
                // The names array must be at least as long as the value arrays, or this index
                // throws for the last sizes.
                selectButton.setText(sectionNames[categoryIndex]);
                break;
            case 1:
                //'Medium Flange Beam MFB.
                sectionNames = getResources().getStringArray(R.array.MFBSections);
                // Fifteen fields for medium flange beams: weight, area, four dimensions, slope,
                // two radii and six section properties.
                sectionLines = new String[15];
                sectionLines[0] = "M = "+getSectionValue(R.array.MFBWeightPerMeter, categoryIndex)+" Kg/m";
                sectionLines[1] = "Ar = "+getSectionValue(R.array.MFBWeightArea, categoryIndex)+" cm²";
                sectionLines[2] = "D = "+getSectionValue(R.array.MFBD, categoryIndex)+" mm";
                sectionLines[3] = "B = "+getSectionValue(R.array.MFBB, categoryIndex)+" mm";
                sectionLines[4] = "t = "+getSectionValue(R.array.MFBt, categoryIndex)+" mm";
                sectionLines[5] = "T = "+getSectionValue(R.array.MFBTValues, categoryIndex)+" mm";
                sectionLines[6] = "Slope α = "+getSectionValue(R.array.MFBSlope, categoryIndex)+" deg";
                sectionLines[7] = "R<sub>1</sub> = "+getSectionValue(R.array.MFBCurveR1, categoryIndex)+" mm";
                sectionLines[8] = "R<sub>2</sub> = "+getSectionValue(R.array.MFBCurveR2, categoryIndex)+" mm";
                sectionLines[9] = "I<sub>x</sub> = "+getSectionValue(R.array.MFBIX, categoryIndex)+" cm⁴";
                sectionLines[10] = "I<sub>y</sub> = "+getSectionValue(R.array.MFBIY, categoryIndex)+" cm⁴";
                sectionLines[11] = "r<sub>x</sub> = "+getSectionValue(R.array.MFBRX, categoryIndex)+" cm";
                sectionLines[12] = "r<sub>y</sub> = "+getSectionValue(R.array.MFBRY, categoryIndex)+" cm";
                sectionLines[13] = "Z<sub>x</sub> = "+getSectionValue(R.array.MFBZX, categoryIndex)+" cm³";
                sectionLines[14] = "Z<sub>y</sub> = "+getSectionValue(R.array.MFBZY, categoryIndex)+" cm³";
                weightPerMeter = getSectionValue(R.array.MFBWeightPerMeter, categoryIndex);
                loadSectionPage();
                selectButton.setText(sectionNames[categoryIndex]);
                loadSectionPage();
                selectButton.setText(sectionNames[categoryIndex]);
                break;
            case 2:
                // Sloping Flange Channel (SFC)
                sectionNames = getResources().getStringArray(R.array.SFCSections);
                // Sixteen fields for sloping flange channels. Compared with medium flange beams,
                // this adds the C<sub>y</sub> line at index 9, which shifts the later properties
                // down by one.
                sectionLines = new String[16];
                sectionLines[0] = "M = "+getSectionValue(R.array.SFCWeightPerMeter, categoryIndex)+" Kg/m";
                sectionLines[1] = "Ar = "+getSectionValue(R.array.SFCWeightArea, categoryIndex)+" cm²";
                sectionLines[2] = "D = "+getSectionValue(R.array.SFCD, categoryIndex)+" mm";
                sectionLines[3] = "B = "+getSectionValue(R.array.SFCB, categoryIndex)+" mm";
                sectionLines[4] = "t = "+getSectionValue(R.array.SFCt, categoryIndex)+" mm";
                sectionLines[5] = "T = "+getSectionValue(R.array.SFCTValues, categoryIndex)+" mm";
                sectionLines[6] = "Slope α = "+getSectionValue(R.array.SFCSlope, categoryIndex)+" deg";
                sectionLines[7] = "R<sub>1</sub> = "+getSectionValue(R.array.SFCCurveR1, categoryIndex)+" mm";
                sectionLines[8] = "R<sub>2</sub> = "+getSectionValue(R.array.SFCCurveR2, categoryIndex)+" mm";
                sectionLines[9] = "C<sub>y</sub> = "+getSectionValue(R.array.SFCCy, categoryIndex)+" mm";
                sectionLines[10] = "I<sub>x</sub> = "+getSectionValue(R.array.SFCIX, categoryIndex)+" cm⁴";
                sectionLines[11] = "I<sub>y</sub> = "+getSectionValue(R.array.SFCIY, categoryIndex)+" cm⁴";
                sectionLines[12] = "r<sub>x</sub> = "+getSectionValue(R.array.SFCRX, categoryIndex)+" cm";
                sectionLines[13] = "r<sub>y</sub> = "+getSectionValue(R.array.SFCRY, categoryIndex)+" cm";
                sectionLines[14] = "Z<sub>x</sub> = "+getSectionValue(R.array.SFCZX, categoryIndex)+" cm³";
                sectionLines[15] = "Z<sub>y</sub> = "+getSectionValue(R.array.SFCZY, categoryIndex)+" cm³";
                weightPerMeter = getSectionValue(R.array.SFCWeightPerMeter, categoryIndex);
                loadSectionPage();
                selectButton.setText(sectionNames[categoryIndex]);
                break;
            case 3:
                //PIPES
                sectionNames = getResources().getStringArray(R.array.PIPESections);
                // Pipes start with the outer diameter and thickness, and the weight comes third
                // under the label Wt rather than M.
                sectionLines = new String[10];
                sectionLines[0] = "OD = "+getSectionValue(R.array.PipesOuterDiameter, categoryIndex)+" mm";
                sectionLines[1] = "t = "+getSectionValue(R.array.PipesT, categoryIndex)+" mm";
                sectionLines[2] = "Wt = "+getSectionValue(R.array.PipesWeightPerMeter, categoryIndex)+" Kg/m";
                sectionLines[3] = "Ar = "+getSectionValue(R.array.PipesWeightArea, categoryIndex)+" cm²";
                sectionLines[4] = "V = "+getSectionValue(R.array.PipesV, categoryIndex)+" cm³/m";
                sectionLines[5] = "S<sub>e</sub> = "+getSectionValue(R.array.PipesSe, categoryIndex)+" cm²/m";
                sectionLines[6] = "S<sub>i</sub> = "+getSectionValue(R.array.PipesSi, categoryIndex)+" cm²/m";
                sectionLines[7] = "I<sub>xx</sub> = "+getSectionValue(R.array.PipesIxx, categoryIndex)+" cm⁴";
                sectionLines[8] = "Z = "+getSectionValue(R.array.PipesZ, categoryIndex)+" cm³";
                sectionLines[9] = "R<sub>x</sub> = "+getSectionValue(R.array.PipesRx, categoryIndex)+" cm";
                weightPerMeter = getSectionValue(R.array.PipesWeightPerMeter, categoryIndex);
                loadSectionPage();
                selectButton.setText(sectionNames[categoryIndex]);
                break;
            case 4:
                //Structural Rectangular Tubes
                sectionNames = getResources().getStringArray(R.array.SRTSections);
                // Rectangular tubes have no leading dimension line, and they list both axes for I,
                // R, Z and S.
                sectionLines = new String[11];
                sectionLines[0] = "t = "+getSectionValue(R.array.SRTt, categoryIndex)+" mm";
                sectionLines[1] = "Wt = "+getSectionValue(R.array.SRTWeightPerMeter, categoryIndex)+" Kg/m";
                sectionLines[2] = "Ar = "+getSectionValue(R.array.SRTWeightArea, categoryIndex)+" cm²";
                sectionLines[3] = "I<sub>xx</sub> = "+getSectionValue(R.array.SRTIxx, categoryIndex)+" cm⁴";
                sectionLines[4] = "I<sub>yy</sub> = "+getSectionValue(R.array.SRTIyy, categoryIndex)+" cm⁴";
                sectionLines[5] = "R<sub>x</sub> = "+getSectionValue(R.array.SRTRx, categoryIndex)+" cm";
                sectionLines[6] = "R<sub>y</sub> = "+getSectionValue(R.array.SRTRy, categoryIndex)+" cm";
                sectionLines[7] = "Z<sub>x</sub> = "+getSectionValue(R.array.SRTZx, categoryIndex)+" cm³";
                sectionLines[8] = "Z<sub>y</sub> = "+getSectionValue(R.array.SRTZy, categoryIndex)+" cm³";
                sectionLines[9] = "S<sub>x</sub> = "+getSectionValue(R.array.SRTSx, categoryIndex)+" cm³";
                sectionLines[10] = "S<sub>y</sub> = "+getSectionValue(R.array.SRTSy, categoryIndex)+" cm³";
                weightPerMeter = getSectionValue(R.array.SRTWeightPerMeter, categoryIndex);
                loadSectionPage();
                selectButton.setText(sectionNames[categoryIndex]);
                break;
            case 5:
                //Structural Square Tubes
                sectionNames = getResources().getStringArray(R.array.SSTSections);
                // Square tubes list a single axis for most properties, which gives eight lines in
                // total.
                sectionLines = new String[8];
                sectionLines[0] = "D = "+getSectionValue(R.array.SSTD, categoryIndex)+" mm";
                sectionLines[1] = "t = "+getSectionValue(R.array.SSTt, categoryIndex)+" mm";
                sectionLines[2] = "Wt = "+getSectionValue(R.array.SSTWeightPerMeter, categoryIndex)+" Kg/m";
                sectionLines[3] = "Ar = "+getSectionValue(R.array.SSTWeightArea, categoryIndex)+" cm²";
                sectionLines[4] = "I<sub>y</sub> = "+getSectionValue(R.array.SSTIyValue, categoryIndex)+" cm⁴";
                sectionLines[5] = "R<sub>x</sub> = "+getSectionValue(R.array.SSTRx, categoryIndex)+" cm";
                sectionLines[6] = "Z<sub>x</sub> = "+getSectionValue(R.array.SSTZx, categoryIndex)+" cm³";
                sectionLines[7] = "S<sub>x</sub> = "+getSectionValue(R.array.SSTSxValue, categoryIndex)+" cm³";
                weightPerMeter = getSectionValue(R.array.SSTWeightPerMeter, categoryIndex);
                loadSectionPage();
                selectButton.setText(sectionNames[categoryIndex]);
                break;
            case 7:
                //Unequal Angles
                sectionNames = getResources().getStringArray(R.array.UnequalAngleSections);
                // Nineteen fields for unequal angles, one more than equal angles because of the
                // Tan α line at index 8.
                sectionLines = new String[19];
                sectionLines[0] = "M = "+getSectionValue(R.array.UnequalAngleWeightPerMeter, categoryIndex)+" Kg/m";
                sectionLines[1] = "Ar = "+getSectionValue(R.array.UnequalAngleWeightAreaCm, categoryIndex)+" cm²";
                sectionLines[2] = "A,B = "+getSectionValue(R.array.UnequalAngleAValues, categoryIndex)+" mm";
                sectionLines[3] = "t = "+getSectionValue(R.array.UnequalangleSectionFieldT, categoryIndex)+" mm";
                sectionLines[4] = "R<sub>1</sub> = "+getSectionValue(R.array.UnequalAngleR1Values, categoryIndex)+" mm";
                String R2ValueUnequalAngle = getSectionValue(R.array.UnequalAngleR2Values, categoryIndex);
                // As for equal angles, the stored value "Sq" becomes the word Square and any other
                // value gets " mm".
                if(R2ValueUnequalAngle.compareTo("Sq")==0){
                    sectionLines[5] = "R<sub>2</sub> = "+"Square" ;
                }else{
                    sectionLines[5] = "R<sub>2</sub> = "+R2ValueUnequalAngle+" mm" ;
                }
                sectionLines[6]="C<sub>x</sub> = "+getSectionValue(R.array.UnequalAngleCX, categoryIndex)+" cm";
                sectionLines[7] = "C<sub>y</sub> = "+getSectionValue(R.array.UnequalAngleCY, categoryIndex)+" cm";
                // Tan α is a ratio, so no unit is appended.
                sectionLines[8] = "Tan α = "+getSectionValue(R.array.UnequalAngleTanAlpha, categoryIndex);
                sectionLines[9] = "I<sub>x</sub> = "+getSectionValue(R.array.UnequalAngleIX, categoryIndex)+" cm⁴";
                sectionLines[10] = "I<sub>y</sub> = "+getSectionValue(R.array.UnequalAngleIY, categoryIndex)+" cm⁴";
                sectionLines[11] = "I<sub>u max</sub> = "+getSectionValue(R.array.UnequalAngleIUmax, categoryIndex)+" cm⁴";
                sectionLines[12] = "I<sub>v min</sub> = "+getSectionValue(R.array.UnequalAngleIVmin, categoryIndex)+" cm⁴";
                sectionLines[13] = "r<sub>x</sub> = "+getSectionValue(R.array.UnequalAngleRX, categoryIndex)+" cm";
                sectionLines[14] = "r<sub>y</sub> = "+getSectionValue(R.array.UnequalAngleRY, categoryIndex)+" cm";
                sectionLines[15] = "r<sub>u max</sub> = "+getSectionValue(R.array.UnequalAngleRUmax, categoryIndex)+" cm";
                sectionLines[16] = "r<sub>v min</sub> = "+getSectionValue(R.array.UnequalAngleRVmin, categoryIndex)+" cm";
                sectionLines[17] = "Z<sub>x</sub> = "+getSectionValue(R.array.UnequalAngleZX, categoryIndex)+" cm³";
                sectionLines[18] = "Z<sub>y</sub> = "+getSectionValue(R.array.UnequalAngleZY, categoryIndex)+" cm³";

                weightPerMeter = getSectionValue(R.array.UnequalAngleWeightPerMeter, categoryIndex);
                loadSectionPage();
                selectButton.setText(sectionNames[categoryIndex]);
                break;
            case 8:
                //HW Beam
                sectionNames = getResources().getStringArray(R.array.HWSections);
                // HW beams use the same fifteen-field layout and labels as medium flange beams,
                // but read from their own arrays.
                sectionLines = new String[15];
                sectionLines[0] = "M = "+getSectionValue(R.array.HWWeightPerMeter, categoryIndex)+" Kg/m";
                sectionLines[1] = "Ar = "+getSectionValue(R.array.HWWeightArea, categoryIndex)+" cm²";
                sectionLines[2] = "D = "+getSectionValue(R.array.HWD, categoryIndex)+" mm";
                sectionLines[3] = "B = "+getSectionValue(R.array.HWB, categoryIndex)+" mm";
                sectionLines[4] = "t = "+getSectionValue(R.array.HWt, categoryIndex)+" mm";
                sectionLines[5] = "T = "+getSectionValue(R.array.HWTValues, categoryIndex)+" mm";
                sectionLines[6] = "Slope α = "+getSectionValue(R.array.HWSlope, categoryIndex)+" deg";
                sectionLines[7] = "R<sub>1</sub> = "+getSectionValue(R.array.HWCurveR1, categoryIndex)+" mm";
                sectionLines[8] = "R<sub>2</sub> = "+getSectionValue(R.array.HWCurveR2, categoryIndex)+" mm";
                sectionLines[9] = "I<sub>x</sub> = "+getSectionValue(R.array.HWIX, categoryIndex)+" cm⁴";
                sectionLines[10] = "I<sub>y</sub> = "+getSectionValue(R.array.HWIY, categoryIndex)+" cm⁴";
                sectionLines[11] = "r<sub>x</sub> = "+getSectionValue(R.array.HWRX, categoryIndex)+" cm";
                sectionLines[12] = "r<sub>y</sub> = "+getSectionValue(R.array.HWRY, categoryIndex)+" cm";
                sectionLines[13] = "Z<sub>x</sub> = "+getSectionValue(R.array.HWZX, categoryIndex)+" cm³";
                sectionLines[14] = "Z<sub>y</sub> = "+getSectionValue(R.array.HWZY, categoryIndex)+" cm³";
                weightPerMeter = getSectionValue(R.array.HWWeightPerMeter, categoryIndex);
                loadSectionPage();
                selectButton.setText(sectionNames[categoryIndex]);
                break;
            case 9:
                //Parallel Flange Channel PFC
                sectionNames = getResources().getStringArray(R.array.PFCSections);
                // Parallel flange channels have no slope line, so C<sub>y</sub> sits at index 8
                // and the set still totals fifteen.
                sectionLines = new String[15];
                sectionLines[0] = "M = "+getSectionValue(R.array.PFCWeightPerMeter, categoryIndex)+" Kg/m";
                sectionLines[1] = "Ar = "+getSectionValue(R.array.PFCWeightArea, categoryIndex)+" cm²";
                sectionLines[2] = "D = "+getSectionValue(R.array.PFCD, categoryIndex)+" mm";
                sectionLines[3] = "B = "+getSectionValue(R.array.PFCB, categoryIndex)+" mm";
                sectionLines[4] = "t = "+getSectionValue(R.array.PFCt, categoryIndex)+" mm";
                sectionLines[5] = "T = "+getSectionValue(R.array.PFCTValues, categoryIndex)+" mm";
                sectionLines[6] =  "R<sub>1</sub> = "+getSectionValue(R.array.PFCCurveR1, categoryIndex)+" mm";
                sectionLines[7] = "R<sub>2</sub> = "+getSectionValue(R.array.PFCCurveR2, categoryIndex)+" mm";
                sectionLines[8] = "C<sub>y</sub> = "+getSectionValue(R.array.PFCCy, categoryIndex)+" mm";
                sectionLines[9] = "I<sub>x</sub> = "+getSectionValue(R.array.PFCIX, categoryIndex)+" cm⁴";
                sectionLines[10] = "I<sub>y</sub> = "+getSectionValue(R.array.PFCIY, categoryIndex)+" cm⁴";
                sectionLines[11] = "r<sub>x</sub> = "+getSectionValue(R.array.PFCRX, categoryIndex)+" cm";
                sectionLines[12] = "r<sub>y</sub> = "+getSectionValue(R.array.PFCRY, categoryIndex)+" cm";
                sectionLines[13] = "Z<sub>x</sub> = "+getSectionValue(R.array.PFCZX, categoryIndex)+" cm³";
                sectionLines[14] = "Z<sub>y</sub> = "+getSectionValue(R.array.PFCZY, categoryIndex)+" cm³";
                weightPerMeter = getSectionValue(R.array.PFCWeightPerMeter, categoryIndex);
                loadSectionPage();
                selectButton.setText(sectionNames[categoryIndex]);
                break;
            case 10:
                //Squar Bars
                sectionNames = getResources().getStringArray(R.array.SquareBars);
                // Square and round bars have three lines each: weight, area and one size value
                // shown under the label t.
                sectionLines = new String[3];
                sectionLines[0] = "M = "+getSectionValue(R.array.SquareBarsWeightPerMeter, categoryIndex)+" Kg/m";
                sectionLines[1] = "Ar = "+getSectionValue(R.array.SquareBarsWeightArea, categoryIndex)+" cm²";
                sectionLines[2] = "t = "+getSectionValue(R.array.SideSquare, categoryIndex)+" mm";
                weightPerMeter = getSectionValue(R.array.SquareBarsWeightPerMeter, categoryIndex);
                loadSectionPage();
                selectButton.setText(sectionNames[categoryIndex]);
                break;
            case 11:
                //Round Bars
                sectionNames = getResources().getStringArray(R.array.RoundBars);
                sectionLines = new String[3];
                sectionLines[0] = "M = "+getSectionValue(R.array.RoundBarsWeightPerMeter, categoryIndex)+" Kg/m";
                sectionLines[1] = "Ar = "+getSectionValue(R.array.RoundBarsWeightArea, categoryIndex)+" cm²";
                sectionLines[2] = "t = "+getSectionValue(R.array.RoundDiameter, categoryIndex)+" mm";
                weightPerMeter = getSectionValue(R.array.RoundBarsWeightPerMeter, categoryIndex);
                loadSectionPage();
                selectButton.setText(sectionNames[categoryIndex]);
                break;
            case 12:
                // Flat Bars
                sectionNames = getResources().getStringArray(R.array.FlatBars);
                // Flat bars have no area line. Instead they show thickness and width.
                sectionLines = new String[3];
                sectionLines[0] = "M = "+getSectionValue(R.array.FlatBarsWeightPerMeter, categoryIndex)+" Kg/m";
                sectionLines[1] = "t = "+getSectionValue(R.array.FlatT, categoryIndex)+" mm";
                sectionLines[2] = "w = "+getSectionValue(R.array.FlatW, categoryIndex)+" mm";
                weightPerMeter = getSectionValue(R.array.FlatBarsWeightPerMeter, categoryIndex);
                loadSectionPage();
                selectButton.setText(sectionNames[categoryIndex]);
                break;
            case 13:
                //HR PLates
                sectionNames = getResources().getStringArray(R.array.HRPlates);
                sectionLines = new String[2];
                sectionLines[0] = "M = "+getSectionValue(R.array.HRPlatesWeight, categoryIndex)+" Kg/m²";
                sectionLines[1] = "t = "+getSectionValue(R.array.HRPlatesT, categoryIndex)+" mm";
                // Clearing the per-metre value makes the weight calculator branch pass
                // SECTION_WEIGHT_PER_METER_SQUARE instead.
                weightPerMeter = "";
                weightPerSquareMeter = getSectionValue(R.array.HRPlatesWeight, categoryIndex);
                loadSectionPage();
                selectButton.setText(sectionNames[categoryIndex]);
                break;
        }
    }

    /**
     * Runs the given JavaScript in the current page through a javascript: URL, for example
     * "setSectionFields([...],'hr_plate.png');". The WebView is made visible first because
     * onCreate hides it until data arrive.
     */
    public void runPageScript(String methodName) {
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl("javascript:" + methodName);
    }

    /**
     * The first back press only closes an open size grid and restores the down arrow. A press with
     * the grid closed shows the interstitial if one has loaded and then finishes the activity in
     * the same call.
     */
    @Override
    public void onBackPressed() {
        if(categoryGrid.getVisibility()==View.VISIBLE){
            categoryGrid.setVisibility(View.GONE);
            selectButton.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.down_arrow,0);
        }else{
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
            super.onBackPressed();
        }
    }

    /**
     * Order matters here. The views, resources and extras are set up before populateSectionDetails
     * runs last, because populating uses selectButton, resources, sectionType and categoryIndex.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_section_detail);


        // Load banner ad
        AdView adView = findViewById(R.id.sectionActivityAdView);
        // A single request object serves both the interstitial load and the banner load below.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads asynchronously. Whichever callback runs decides whether interstitialAd is
        // available when back is pressed.
        InterstitialAd.load(this,getString(R.string.interestial_ad_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });


        // The banner takes no space until onAdLoaded makes it visible, so a failed load leaves no
        // empty area.
        adView.setVisibility(View.GONE);
        adView.setAdListener(new com.google.android.gms.ads.AdListener(){
            @Override
            public void onAdClosed() {
                Log.i("Ads", "onAdClosed");
            }
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                Log.i("Ads", "onAdLoaded");
            }
            @Override
            public void onAdOpened() {
                Log.i("Ads", "onAdOpened");
            }

        });


        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        activity = this;
        resources = getResources();
        //Initiate webview
        webView = findViewById(R.id.botsWebView);
        WebSettings ws = webView.getSettings();
        // JavaScript must be on, because the section data reach the page only through javascript:
        // URLs in runPageScript.
        ws.setJavaScriptEnabled(true);
        // enable zoom
        ws.setBuiltInZoomControls(true);
        //hide zoom buttons
        ws.setDisplayZoomControls(false);


        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Each finished page load, including every reload triggered by picking another size,
        // pushes the current data into the page.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Type 6 gets only the bar image name. Every other type gets its lines as a JSON
                // array plus its image name.
                if(sectionType==6){
                    runPageScript("setBarImage('"+barImageName+"');");
                }else{
                    // sectionLines is read when the load finishes rather than when it starts, so
                    // the page receives whatever populateSectionDetails last built.
                    String sectionFields = toJsonArray(sectionLines);
                    String jsCallFunction = "setSectionFields("+sectionFields+",'"+sectionImageName+"');";
                    runPageScript(jsCallFunction);

                }
                super.onPageFinished(view, url);
            }
        });

        // Initiate Items
        selectButton = findViewById(R.id.btnSelectWSection);
        categoryGrid = findViewById(R.id.categoryGrid);
        Intent detailIntent = getIntent();
        // The WebView stays hidden until runPageScript shows it. The type defaults to 0 if the
        // extra has the wrong type. Type 6 and any value without a case keep the default image
        // name.
        if(detailIntent.hasExtra("ExtraSectionType")){
            webView.setVisibility(View.GONE);
            sectionType = detailIntent.getIntExtra("ExtraSectionType", 0);
            switch (sectionType){
                case 0:
                    sectionImageName = "equal_angle.png";
                    break;
                case 1:
                    sectionImageName = "medium_flange_beam.png";
                    break;
                case 2:
                    sectionImageName = "sloping_flange_channel.png";
                    break;
                case 3:
                    sectionImageName = "pipe_section_details.png";
                    break;
                case 4:
                    sectionImageName = "rtube_section_details.png";
                    break;
                case 5:
                    sectionImageName = "stube_section_details.png";
                    break;
                case 7:
                    sectionImageName = "unequal_angle.png";
                    break;
                case 8:
                    sectionImageName = "hw_beam.png";
                    break;
                case 9:
                    sectionImageName = "parallel_flange_channel.png";
                    break;
                case 10:
                    sectionImageName = "square_bar.png";
                    break;
                case 11:
                    sectionImageName = "round_bar.png";
                    break;
                case 12:
                    sectionImageName = "flat.png";
                    break;
                case 13:
                    sectionImageName = "hr_plate.png";
                    break;
            }
        }
        // The title set here is reused as the first part of the share text, the bookmark name and
        // the weight calculator detail.
        if(detailIntent.hasExtra("ExtraSectionName")){
            setTitle(detailIntent.getStringExtra("ExtraSectionName"));
        }
        // The index is not checked against the arrays. A value past the end of them makes
        // populateSectionDetails throw.
        categoryIndex = 0;
        if(detailIntent.hasExtra("ExtraCategoryIndex")){
            categoryIndex = detailIntent.getIntExtra("ExtraCategoryIndex",0);
        }

        //make category Grid
        categoryAdapter = new CategoryAdapter(this);
        categoryGrid.setAdapter(categoryAdapter);



        // Opening the grid hides all four menu items, so that none of them acts while a size is
        // being chosen. Closing it restores share and calculator, and refreshBookmarkMenu decides
        // between Add and Remove from the stored bookmarks.
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("btnSelectWSection click", "mintSelectedCategoryIndex = "+categoryIndex);
                if(categoryGrid.getVisibility()==View.GONE){
                    categoryGrid.setVisibility(View.VISIBLE);
                    selectButton.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.up_arrow,0);
                    shareItem.setVisible(false);
                    weightCalcItem.setVisible(false);
                    bookmarkAddItem.setVisible(false);
                    bookmarkRemoveItem.setVisible(false);
                }else{
                    categoryGrid.setVisibility(View.GONE);
                    selectButton.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.down_arrow,0);
                    shareItem.setVisible(true);
                    weightCalcItem.setVisible(true);
                    refreshBookmarkMenu();
                }
            }
        });

        // Builds the first set of lines and starts the first page load, whose finish callback then
        // fills the page.
        populateSectionDetails();
    }

    /**
     * Keeps references to the four items for later visibility changes, and sets the bookmark pair
     * from the stored data. Returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.section_detail, menu);
        bookmarkAddItem = menu.findItem(R.id.action_addBookmark);
        bookmarkRemoveItem = menu.findItem(R.id.action_removeBookmark);
        shareItem = menu.findItem(R.id.action_share);
        weightCalcItem = menu.findItem(R.id.action_weightCalculator);
        refreshBookmarkMenu();
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The branch runs on the item id. Every branch then falls through to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.action_share){
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // With title "T" and size name "N", the text is "T N :\n" followed by the stripped
            // lines, one per line.
            shareIntent.putExtra(Intent.EXTRA_TEXT, this.getTitle()+" "+sectionNames[categoryIndex]+" :\n"+ buildShareText(sectionLines));
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, sectionNames[categoryIndex]);
            shareIntent.setType("text/plain");
            this.startActivity(Intent.createChooser(shareIntent, "Choose Application"));
        }else if(id==R.id.action_removeBookmark){
            PrefsStore prefsStore = TheApp.getPrefsStore();
            String strBookmarks = prefsStore.getString("pref_bookmarks", "");

            if(!strBookmarks.isEmpty()){
                try {
                    JSONObject jsonBookmarks = new JSONObject(strBookmarks);
                    jsonBookmarks.remove(sectionType+"_"+categoryIndex);
                    prefsStore.putString("pref_bookmarks",jsonBookmarks.toString());

                    Snackbar.make(selectButton, getString(R.string.bookmarkRemove), Snackbar.LENGTH_LONG).show();
                    bookmarkAddItem.setVisible(true);
                    bookmarkRemoveItem.setVisible(false);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else if(id==R.id.action_addBookmark){
            PrefsStore prefsStore = TheApp.getPrefsStore();
            String strBookmarks = prefsStore.getString("pref_bookmarks", "");
            JSONObject jsonBookmarks = null;
            if(strBookmarks.isEmpty()){
                jsonBookmarks = new JSONObject();
            }else{
                try {
                    jsonBookmarks = new JSONObject(strBookmarks);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if(jsonBookmarks!=null){
                try {
                    // Each record keeps the title, the size name, the type and the index under
                    // fixed field names.
                    JSONObject newBookmark = new JSONObject();
                    newBookmark.put("name", this.getTitle());
                    newBookmark.put("category", sectionNames[categoryIndex]);
                    newBookmark.put("type", sectionType);
                    newBookmark.put("cindex", categoryIndex);
                    // Putting under the same "type_index" key replaces any earlier record, so one
                    // size is never stored twice.
                    jsonBookmarks.put(sectionType+"_"+categoryIndex, newBookmark);
                    prefsStore.putString("pref_bookmarks", jsonBookmarks.toString());

                    Snackbar.make(selectButton, getString(R.string.bookmarkSave), Snackbar.LENGTH_LONG).show();
                    bookmarkAddItem.setVisible(false);
                    bookmarkRemoveItem.setVisible(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else if(id==R.id.action_weightCalculator){
            Intent weightCalculatorIntent = new Intent(this, WeightCalculatorActivity.class);
            // The identifier joins the image name and the index with no separator, so pipes at
            // index 4 become "pipe_section_details.png4".
            weightCalculatorIntent.putExtra("SECTION_IDENTIFIER", sectionImageName+categoryIndex);
            weightCalculatorIntent.putExtra("SECTION_DETAIL", this.getTitle()+" "+sectionNames[categoryIndex]);

            // The per-metre weight wins when non-empty. Only plates, which clear it, pass the
            // per-square-metre value instead.
            if(weightPerMeter.length()>0){
                weightCalculatorIntent.putExtra("SECTION_WEIGHT_PER_METER", weightPerMeter);
            }else if(weightPerSquareMeter.length()>0){
                weightCalculatorIntent.putExtra("SECTION_WEIGHT_PER_METER_SQUARE", weightPerSquareMeter);
            }

            startActivity(weightCalculatorIntent);
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Builds the size grid from the enclosing activity's sectionNames, one new Button per
     * position. convertView is not reused.
     */
    public class CategoryAdapter extends BaseAdapter {

        private Context context;
        public CategoryAdapter(Context c){
            this.context = c;
        }
        @Override
        public int getCount() {
            // A null names array counts as zero sizes, so the grid can be attached before the
            // first populate.
            if(sectionNames==null){
                return 0;
            }else{
                return sectionNames.length;
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Button categoryButton = new Button(context);
            categoryButton.setText(sectionNames[position]);
            // The position doubles as the view id, which the click handler reads back as the new
            // categoryIndex.
            categoryButton.setId(position);
            categoryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebuilds the lines and reloads the page for the chosen size, then closes the
                    // grid and brings the menu back, just as closing it with the select button
                    // does.
                    categoryIndex = v.getId();
                    populateSectionDetails();
                    categoryGrid.setVisibility(View.GONE);
                    selectButton.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.down_arrow,0);

                    weightCalcItem.setVisible(true);
                    shareItem.setVisible(true);
                    refreshBookmarkMenu();
                }
            });
            return categoryButton;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
