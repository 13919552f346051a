package com.syrerio.ccm.navigator;

import com.syrerio.ccm.util.Trace;
import com.syrerio.framework.SysAdmin.PolicyDrivenBase;
import com.syrerio.framework.SysAdminException.ExException;
import com.syrerio.framework.TMF_CCMS.ProfileBase;
import com.syrerio.framework.TMF_TNR.IteratorHolder;
import com.syrerio.framework.TMF_TNR.ObjectInfo;
import com.syrerio.framework.TMF_TNR.ObjectInfoListHolder;
import com.syrerio.framework.TMF_TNR._ResourceStub;
import com.syrerio.framework.tas.Dir;
import com.syrerio.sd.SoftwarePackage.Spo;
import com.syrerio.sd.SoftwarePackage.SpoHelper;

import java.util.Arrays;
import java.util.Vector;

import org.omg.CORBA.SystemException;

/**
 * Classe que obtem os Software Packages de um Profile Manager
 *
 */
public class SPOElement {

	public static final String bin_copyright = 
	"\n\n"
	+ "Licensed Materials - Property of Example Vendor \n"
	+ "5724-C06 \n"
	+ "(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \n"
	+ "US Government Users Restricted Rights - Use, duplication or \n"
	+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    
    Spo endpoint = null;
    Vector spoVector = null;
    String[] spoList = null;
    Spo spo = null;
    
    /**
     * Referencia para o objeto "Trace"
     */
    private Trace trace = new Trace(this.getClass().getName());
    
    /**
     * Referencia para o objeto generico
     */
    org.omg.CORBA.Object gen_endpt = null;
    
    /**
     * Constructor
     */
    public SPOElement(){}
    
    /**
     * Obtem uma lista com os Software Packages cujo Profile Manager e
     * profileLabel, no formato "nome,yes|no" (built)
     *
     * @param profileLabel Nome do Profile Manager
     */
    public String[] getSpoList(String profileLabel) throws Exception  {
        trace.trace(4, "method: getSubscribersByPM");
        
        try{
            
            Dir dir = Dir.getDir();
            ObjectInfoListHolder o_h = new ObjectInfoListHolder();
            IteratorHolder it_h1 = new IteratorHolder();
            ((_ResourceStub)dir).get_all("SoftwarePackage", 100, o_h, it_h1);
            Vector all = new Vector(Arrays.asList(o_h.value));
            // next_n fills the holder before it tells whether more remain, so the last batch counts too
            boolean more = it_h1.value != null;
            while (more) {
                more = it_h1.value.next_n(100, o_h);
                all.addAll(Arrays.asList(o_h.value));
            }
            ObjectInfo[] infos = (ObjectInfo[]) all.toArray(new ObjectInfo[0]);

            spoVector = new Vector();
            for (int i = 0; i < infos.length; i++) {         
                trace.trace(4, "sp Name: "+ infos[i].name);
                // A failure here is outside the inner try, so it aborts the whole listing with an
                // exception.
                gen_endpt = (org.omg.CORBA.Object)dir.lookupInstance("SoftwarePackage", infos[i].name);

                // Converte para SPE usando Helper do Java
                spo = SpoHelper.narrow(gen_endpt);

                //this will only add sp that belongs to the especified Profile Manager.
                try {
                    // The match is exact on the organizer's label. A package whose organizer
                    // cannot be read is logged and skipped.
                    if(((PolicyDrivenBase)((ProfileBase)spo).profile_organizer()).label().equals(profileLabel)) {
                        String build = null;
                        if(spo.built())
                            build = "yes";
                        else
                            build = "no";
                            // This runs after either branch, because the else covers only the
                            // assignment. For a built package "pkgA" it gives "pkgA,yes".
                            spoVector.addElement(infos[i].name+","+build);
                            trace.trace(4, "---> Is the sp Built?" + spo.built());
                    }
                } catch(Exception f) {
                    trace.trace(2, f.toString());
                }
            }
            spoList = new String[spoVector.size()];
            spoVector.copyInto(spoList);
        } catch (ExException e) {
            trace.trace(2, e.getMessage());
            // Every failure, including Dir.getDir, is rethrown as a plain Exception with a prefix,
            // and the original exception type is lost.
            throw new Exception("Framework Exception: " + e.getMessage());
        } catch (SystemException se) {
            trace.trace(2, se.getMessage());
            throw new Exception("CORBA Exception: " + se.getMessage());
        } catch (Exception e) {
            trace.trace(2, e.getMessage());
            throw new Exception("Exception: " + e.getMessage());
        } 
   
        // spoList is a field, so each call replaces it. It is empty when no package matches.
        return spoList;
    }
}
