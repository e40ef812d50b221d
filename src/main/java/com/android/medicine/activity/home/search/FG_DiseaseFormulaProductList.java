package com.android.medicine.activity.home.search;

import android.os.Bundle;

import com.android.medicine.api.home.API_Drug;
import com.android.medicine.bean.httpParamModels.HM_DiseaseFormulaProductList;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

/**
 * 疾病详情，方剂列表,点击产品出入口
 */
public class FG_DiseaseFormulaProductList extends FG_ProductListByFactory {
    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setHasOptionsMenu( false );
    }

    /**
     * Makes the model from the arguments on the first call; each call then asks for the model's
     * current page (the list moves it on). With no arguments no request is ever made.
     */
    @Override
    protected void queryProductListHttp() {
        if ( queryProductClassHttpModel == null ) {
            Bundle b = getArguments();
            if ( b != null ) {
                String diseaseId = b.getString( "diseaseId" );
                String formulaId = b.getString( "formulaId" );
                // A missing city or province goes out as an empty string, not null.
                Utils_SharedPreferences spLocation = new Utils_SharedPreferences( getActivity(), "location_info" );
                String city = spLocation.getString( "location_cityName", "" );
                String province = spLocation.getString( "location_province", "" );
                // Asks for page 1 with 10 items; "2.0" is passed through as given.
                queryProductClassHttpModel = new HM_DiseaseFormulaProductList( diseaseId, formulaId, 1,
                        10, province, city, "2.0" );
            }
        }
        if ( queryProductClassHttpModel != null ) {
            API_Drug.queryDiseaseFormulaProductList( queryProductClassHttpModel, getArguments().getString( "fromH5" ) );
        }
    }
}
