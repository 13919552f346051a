package com.syrerio.apm.preparation;

public interface TargetInterfaceEx
    extends TargetInterface
{
        //////////////////////////////////////////////////////////////////////////
        //
        //                        Copyright block.
        //
        //////////////////////////////////////////////////////////////////////////
        static public final String bin_copyright =
          "\n\nLicensed Materials - Property of Example Vendor Ltd \n5698-SWD \n(C)Copyright" +
          " Example Vendor Ltd 2000, 2004 All Rights Reserved. \nUS Government Users" +
          " Restricted Rights - Use, duplication or \ndisclosure restricted by GSA" +
          " ADP Schedule Contract with Example Vendor Ltd.\n\n";

        /**
         * The interface fixes no type or null rule for the argument, so each implementation
         * decides what it accepts and how it handles a wrong type or null.
         */
        public void setActivityData(Object parm) ;
};
/*
        Set the activity data.
*/
