package com.syrerio.ccm.util.gui.graph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/** Questa classe implementa un grafo.
  */
public class Graph extends JComponent 
{
	public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Corporation \n5724-C06 \n(C)Copyright Example Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corporation.\n\n";

	/** Costanti per non continuare a invocare new Color()... **/
	private final static Color NODE_LAST_SELECTED_COLOR = new Color(250, 220, 100);

	private final static Color NODE_PICKED_COLOR = new Color(250, 220, 100);

	private final static Font FONT_DIALOG_PLAIN_10 = new Font("Dialog", Font.PLAIN, 10);
	private final static Font FONT_DIALOG_PLAIN_11 = new Font("Dialog", Font.PLAIN, 11);

	/** Le dimensioni del nodo e le loro meta'.
	  */
	private final static int w = 50, h = 46, w2 = w / 2, h2 = h / 2;

	/** La dimensione preferita e minima del grafo.
	  */
	private final static int dimX = 1000, dimY = 1000;

	/** Questi due dati servono al drag dei nodi. **/
	private int dx = 0, dy = 0;

	/** Ultime coordinate premute (per eventi). */
	private int lx, ly;

	/** Ultimo nodo premuto (per popup). */
	private int lpos;

	/** Definiscono il drag**/
	private boolean moving = false;
	private boolean dragging = false;

	/** Il nodo preso con il mouse. **/
	private GraphNodeInterface pick;

	/** Flag to hold if the graph had the focus */
	boolean focused = false;

	/** Dice se e' il caso di ridisegnare automaticamente  il grafo o no */
	private boolean autoRepaint = true;

	/** Dice se e' il caso di evidenziare la freccia selezionata nel grafo o no */
	private boolean arrowLightOnFocus = false;

	/** Dice se e' il caso di disegnare la retta nel grafo mentre sta 
	 * venendo spostato il nodo o no 
	*/
	private boolean lineOnDragging = true;

	/** Il modello del grafo utilizzato.
	  */
	private GraphModelInterface model = null;

	/** Il nodo selezionato ultimamente dall'utente. Non e' detto che ci sia
	  * sempre.
	  */
	private GraphNodeInterface lastSelectedNode;

	/** La freccia selezionata con il mouse e quindi obbligatoriamente quella che sta
	  * sotto il mouse. Non e' detto che ci sia sempre.
	  */
	private GraphArrow lastSelectedArrow;

	/** Lista dei listener di eventi */
	private Vector listenerList = new Vector();

	//ADAPTERS
	final MouseAdaptor mouseAdaptor = new MouseAdaptor(this);
	final FocusAdapter focusAdapter = new FocusAdapter();
	final KeyAdaptor keyAdaptor = new KeyAdaptor(this);
	final GraphModelAdaptor modelAdaptor = new GraphModelAdaptor();

	class FocusAdapter implements FocusListener
	{
		/**
		 * paint draws a border only while focused, so a focus change needs a repaint.
		 */
		public void focusGained(FocusEvent e)
		{
			focused = true;
			repaint();
		}

		public void focusLost(FocusEvent e)
		{
			focused = false;
			repaint();
		}
	}

	static class KeyAdaptor extends KeyAdapter
	{
		private final Graph graph;

		KeyAdaptor(Graph graph)
		{
			this.graph = graph;
		}

		public void keyPressed(KeyEvent e) {}

		public void keyReleased(KeyEvent e)
		{
			/* Le frecce destra/sinistra spostano la selezione tra i nodi */
			if (graph.hasFocus() && 
					( e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_LEFT)) 
			{
				Vector nodi = graph.getNodes();
				GraphNodeInterface nodo = graph.getLastSelectedNode();

				if (nodi.isEmpty()) return;
					// indexOf gives -1 when nothing is selected, so RIGHT selects the first node
					// and LEFT wraps round to the last.
					int i = nodi.indexOf(nodo);
	
				if (e.getKeyCode() == KeyEvent.VK_RIGHT) i++;
				if (e.getKeyCode() == KeyEvent.VK_LEFT) i--;
				if (i < 0) i = nodi.size() - 1;
				if (i >= nodi.size()) i = 0;

				GraphNodeInterface gni = (GraphNodeInterface) nodi.elementAt(i);
				graph.setLastSelectedNode(gni);
			}
		}

		public void keyTyped(KeyEvent e) {}
	}


	public boolean isManagingFocus() { return true; }
	public boolean isFocusTraversable() { return true; }

	static class MouseAdaptor extends MouseAdapter implements MouseMotionListener
	{
		private final Graph graph;

		MouseAdaptor(Graph graph)
		{
			this.graph = graph;
		}

		public void mouseClicked(MouseEvent evt)
		{
			int x = evt.getX(), y = evt.getY(), c = evt.getClickCount();
			int pos = graph.searchNodeByPos(x, y);

			graph.requestFocus();

			/*Se ho preso il nodo...*/
			if (pos >= 0) {

				GraphNodeInterface pick = (GraphNodeInterface) graph.model.getNodes().elementAt(pos);

				// The coordinates passed are those of the last press on a node, not of this click.
				graph.fireGraphEvent(new GraphEvent(graph, pick, graph.lx, graph.ly, c, GraphEvent.EVT_NODE_CLICK));
			}
		}

		/** Quando premo il pulsante */
		public void mousePressed(MouseEvent evt)
		{
			int x = evt.getX(), y = evt.getY();
			int pos = graph.searchNodeByPos(x, y);

			graph.requestFocus();

			/*Se e' il bottone destro...*/
			if (SwingUtilities.isRightMouseButton(evt)) {
				/*...se ho preso il nodo...*/
				if (pos >= 0) {
					GraphNodeInterface pick = (GraphNodeInterface) graph.model.getNodes().elementAt(pos);
					graph.lastSelectedNode = pick;
					graph.repaint();
				}
				return;
			}

			if (pos >= 0) {
				/* Il nodo decide se il click lo sposta o ne avvia il drag */
				GraphNodeInterface pick = (GraphNodeInterface) graph.model.getNodes().elementAt(pos);
				// The node decides whether this press moves it or starts a drag. Exactly one of
				// moving and dragging ends up true.
				graph.moving = pick.isNodeMoving(graph, x, y, w, h);
				graph.dragging = !graph.moving;

				graph.pick = pick;
				graph.lastSelectedNode = graph.pick;

				// This keeps the grab offset so the node does not jump to the cursor. The setX and
				// setY calls below store the same position again.
				graph.dx = graph.pick.getX() - x;
				graph.dy = graph.pick.getY() - y;

				graph.pick.setX(x + graph.dx);
				graph.pick.setY(y + graph.dy);

				// lx and ly are updated only on a left press over a node (and while dragging).
				// Other events reuse whatever was stored last.
				graph.lx = evt.getX();
				graph.ly = evt.getY();
				graph.lpos = pos;

				if (graph.dragging) {
		            graph.fireGraphEvent(new GraphEvent(graph, pick, graph.lx, graph.ly, 0, GraphEvent.EVT_NODE_START_DRAGGING));
				}

		        graph.fireGraphEvent(new GraphEvent(graph, pick, graph.lx, graph.ly, 0, GraphEvent.EVT_NODE_SELECTED));

			} else {
				graph.lastSelectedNode = null;
				graph.fireGraphEvent(new GraphEvent(graph, (GraphNodeInterface) null, graph.lx, graph.ly, 0, GraphEvent.EVT_NODE_SELECTED));
			}

			graph.repaint();
		}

		public void mouseMoved(MouseEvent evt) 
		{
			GraphArrow arrowOld = graph.lastSelectedArrow;
			int x = evt.getX(), y = evt.getY();
			int pos = graph.searchNodeByPos(x, y);

			/* Devo controllare se ho una freccia sotto il mouse, in tal caso
			 * la segnalo come particolare
			 */

			int besidePos = graph.searchArrowByPos(x, y);
			// An arrow counts as under the pointer only when no node is. The test uses the line
			// between the node centres, not the drawn head.
			if ((besidePos >= 0) && (pos == -1)) {
				GraphArrow besideArrow = (GraphArrow) graph.model.getArrows().elementAt(besidePos);
				graph.lastSelectedArrow = besideArrow;
	            graph.fireGraphEvent(new GraphEvent(graph, besideArrow, graph.lx, graph.ly, 0, 
						GraphEvent.EVT_ARROW_MOVE_OVER));
			}else{
				graph.lastSelectedArrow = null;
			}

			// Repainting only when the highlighted arrow changes avoids a repaint on every mouse
			// motion.
			if (arrowOld != graph.lastSelectedArrow) 
				graph.repaint();
		}

		/** Mentre draga */
		public void mouseDragged(MouseEvent evt)
		{
			if (graph.pick != null) {
				int x = evt.getX(), y = evt.getY();

				if (graph.moving) {
					// This is the shift actually applied to the picked node, worked out before
					// setX changes it. Positions are clamped so they never go below 0.
					int deltaX = Math.max(0, x + graph.dx) - graph.pick.getX();
					int deltaY = Math.max(0, y + graph.dy) - graph.pick.getY();

					if(graph.pick.isMoveLock()){

						// With a move lock, the picked node and the nodes reached through
						// getNodeToList move by the same delta. If any of them would land at 0 or
						// below, nothing moves, including the picked node.
						if(!graph.isThereAnyNegativeGraphNodePosition(graph.pick, deltaX, deltaY)){
							graph.pick.setX(Math.max(0, x + graph.dx));
							graph.pick.setY(Math.max(0, y + graph.dy));
							graph.updateGraphNodePosition(graph.pick, deltaX, deltaY);
						}
					}else{
						graph.pick.setX(Math.max(0, x + graph.dx));
						graph.pick.setY(Math.max(0, y + graph.dy));
					}
					graph.fireGraphEvent(new GraphEvent(graph, graph.pick, x, y, 0, GraphEvent.EVT_NODE_MOVING));
				}

				if (graph.dragging) {
					graph.lx = x; 
					graph.ly = y;
		            graph.fireGraphEvent(new GraphEvent(graph, graph.pick, x, y, 0, 
								GraphEvent.EVT_NODE_DRAGGING));
				}

				graph.repaint();
			}
		}

		/** Quando rilascio il pulsante */
		public void mouseReleased(MouseEvent evt)
		{ 
			int x = evt.getX(), y = evt.getY();
			int pos = graph.searchNodeByPos(x, y);
			int besidePos = graph.searchArrowByPos(x, y);

			// A right-button release returns before pick, moving and dragging are reset.
			if (SwingUtilities.isRightMouseButton(evt)) {
				if (pos >= 0) {
					GraphNodeInterface near = (GraphNodeInterface) graph.model.getNodes().elementAt(pos);
		            graph.fireGraphEvent(new GraphEvent(graph, 
								near, x, y, 0, GraphEvent.EVT_NODE_POPUP_NEEDED));

				} else if (besidePos >= 0) {
					GraphArrow besideArrow = (GraphArrow) graph.model.getArrows().elementAt(besidePos);
		            graph.fireGraphEvent(new GraphEvent(graph, 
								besideArrow, x, y, 0, GraphEvent.EVT_ARROW_POPUP_NEEDED));
				} else
		            graph.fireGraphEvent(new GraphEvent(graph, 
								(GraphNodeInterface) null, x, y, 0, GraphEvent.EVT_NODE_POPUP_NEEDED));

				return; 
			}

			if (graph.pick == null) return;

			if (graph.dragging) {
				// END_DRAGGING carries the node under the pointer only when it differs from the
				// node the drag started on. Otherwise the event carries null.
				if ((pos >= 0) && (graph.lpos != pos)) {
					GraphNodeInterface near = (GraphNodeInterface) graph.model.getNodes().elementAt(pos);
		            graph.fireGraphEvent(new GraphEvent(graph, 
								near, x, y, 0, GraphEvent.EVT_NODE_END_DRAGGING));
				} else 
		            graph.fireGraphEvent(new GraphEvent(graph, 
								(GraphNodeInterface) null, x, y, 0, GraphEvent.EVT_NODE_END_DRAGGING));
			}

			graph.pick = null;
			graph.moving = false;
			graph.dragging = false;
			graph.repaint();
		}
	}

	class GraphModelAdaptor implements GraphModelListener
	{
		/** Gestione degli eventi del modello del grafo */
		public void graphNodesChanged(GraphModelEvent evt)
		{ 
			if (autoRepaint) repaint();
		}

		public void graphNodesInserted(GraphModelEvent evt)
		{ 
			if (autoRepaint) repaint();
		}

		public void graphNodesRemoved(GraphModelEvent evt)
		{ 
			// The selection is cleared only when the event's node is the selected one.
			if (evt.getNode() == lastSelectedNode) lastSelectedNode = null;
			if (autoRepaint) repaint();
		}

		public void graphArrowsChanged(GraphModelEvent evt)
		{ 
			if (autoRepaint) repaint();
		}

		public void graphArrowsInserted(GraphModelEvent evt)
		{ 
			if (autoRepaint) repaint();
		}

		public void graphArrowsRemoved(GraphModelEvent evt)
		{ 
			if (autoRepaint) repaint();
		}

		public void graphStructureChanged(GraphModelEvent evt)
		{ 
			Vector v = model.getNodes();

			// The picked node may have left the model, so any drag in progress is dropped. The
			// selection is kept only if that node is still present.
			pick = null;
			if (lastSelectedNode != null)
				if (v.contains(lastSelectedNode) == false) lastSelectedNode = null;

			if (autoRepaint) repaint();
		}
	}

	/** Costruisce l'oggetto. Di default costruira' l'interfaccia del modello un
	  * default model
	  */
	public Graph(GraphModelInterface m)
	{
		if (m != null)
			model = m;
		else
			model = new DefaultGraphModel();

		/* Listeners */
		addMouseListener(mouseAdaptor);
		addMouseMotionListener(mouseAdaptor);

		this.setModel(model);

		this.setPreferredSize(new Dimension(dimX, dimY));
		this.setMinimumSize(new Dimension(dimX, dimY));

		/*Aggiungo il listener al fuoco della finestra*/
		addFocusListener(focusAdapter);
		addKeyListener(keyAdaptor);
	}

	public Graph()
	{
		this(new DefaultGraphModel());
	}

	public synchronized void addGraphListener(GraphListener gl)
	{
		listenerList.addElement(gl);
	}

	public synchronized void removeGraphListener(GraphListener gl)
	{
		listenerList.removeElement(gl);
	}

	private void fireGraphEvent(GraphEvent e)
	{
		Vector l;

		// The list is copied under the same lock as add and remove. A listener can then add or
		// remove listeners during dispatch without changing the loop in progress.
		synchronized (this) { l = (Vector) listenerList.clone(); }

		for (int i = 0; i < l.size(); i++) {
			GraphListener listener = (GraphListener) l.elementAt(i);
			// Event ids not listed here reach no listener.
			switch(e.getEventId()) {
				case GraphEvent.EVT_NODE_POPUP_NEEDED: listener.graphNodePopupNeeded(e); break;
				case GraphEvent.EVT_NODE_SELECTED: listener.graphNodeSelected(e); break;
				case GraphEvent.EVT_NODE_MOVING: listener.graphNodeMoving(e); break;
				case GraphEvent.EVT_NODE_START_DRAGGING: listener.graphNodeStartDragging(e); break;
				case GraphEvent.EVT_NODE_DRAGGING: listener.graphNodeDragging(e); break;
				case GraphEvent.EVT_NODE_END_DRAGGING: listener.graphNodeEndDragging(e); break;
				case GraphEvent.EVT_NODE_CLICK: listener.graphNodeClicked(e); break;
				case GraphEvent.EVT_ARROW_POPUP_NEEDED: listener.graphArrowPopupNeeded(e); break;
				case GraphEvent.EVT_ARROW_MOVE_OVER: listener.graphArrowMouseOver(e); break;
			}
		}
	}

	/** Calcola il punto in cui la freccia incontra il bordo del nodo di
	  * destinazione (pw[0]) e gli altri due vertici della punta (pw[1], pw[2]).
	  */
	private Point[] calculateIntersection(GraphNodeInterface from, GraphNodeInterface to)
	{
		final int per = 4;

		int x[] = new int[] { 0, 0, 1, 1, 0 };
		int y[] = new int[] { 0, 1, 1, 0, 0 };
		Point f = new Point(from.getX() + w2, from.getY() + h2);
		Point t = new Point(to.getX() + w2, to.getY() + h2);
		Point dt = new Point(t.x - f.x, t.y - f.y);
		Point pw[] = new Point[3];

		float m = 0, a1 = 0, a2 = 0;
		int count = 0, b = 0;
		Object l = null;

		/*Compute intersection with each edge of the node.*/

		/*Left.*/
		m = (float)(to.getX() - f.x) / dt.x;
		a1 = f.y+(int)(dt.y * m);
		if (m >= 0 && m <= 1 && a1 >= to.getY() && a1 <= to.getY() + h) {

			pw[0] = new Point(to.getX(), f.y+(int)(dt.y * m));

			// This steps back 8 pixels (2*per) along x to find the base of the head, then spreads
			// 4 pixels (per) each side. In the example above, pw[1]=(192,19) and pw[2]=(192,27).
			m = m - (float)(per * 2)/dt.x;
			b = f.y+(int)(dt.y * m);

			pw[1] = new Point(to.getX() - per * 2, b);
			pw[1].y = pw[1].y - per;

			pw[2] = new Point(to.getX() - per * 2, b);
			pw[2].y = pw[2].y + per;
		}

		/* Right. */
		m = (float)(to.getX()+w - f.x) / dt.x;
		a1 = f.y+(int)(dt.y * m);
		if (m >= 0 && m <= 1 && a1 >= to.getY() && a1 <= to.getY() + h) {
			pw[0] = new Point(to.getX()+w, f.y+(int)(dt.y * m));

			m = m + (float)(per * 2)/dt.x;
			b = f.y+(int)(dt.y * m);

			pw[1] = new Point(to.getX() + w + per * 2, b);
			pw[1].y = pw[1].y - per;

			pw[2] = new Point(to.getX() + w + per * 2, b);
			pw[2].y = pw[2].y + per;
		}

		/*Top.*/
		m = (float)(to.getY() - f.y) / dt.y;
		a1 = f.x + (int)(dt.x * m);
		if (m >= 0 && m <= 1 && a1 >= to.getX() && a1 <= to.getX() + w) {

			pw[0] = new Point(f.x + (int)(dt.x * m), to.getY());

			m = m - (float)(per * 2)/dt.y;
			b = f.x + (int)(dt.x * m);

			pw[1] = new Point(b, to.getY() - per * 2);
			pw[1].x = pw[1].x - per;

			pw[2] = new Point(b, to.getY() - per * 2);
			pw[2].x = pw[2].x + per;
		}

		/*Bottom.*/
		m = (float)(to.getY()+h - f.y) / dt.y;
		a1 = f.x + (int)(dt.x * m);
		if (m >= 0 && m <= 1 && a1 >= to.getX() && a1 <= to.getX() + w) {

			pw[0] = new Point(f.x + (int)(dt.x * m), to.getY()+h);

			m = m + (float)(per * 2)/dt.y;
			b = f.x + (int)(dt.x * m);

			pw[1] = new Point(b, to.getY() + h + per * 2);
			pw[1].x = pw[1].x - per;

			pw[2] = new Point(b, to.getY() + h + per * 2);
			pw[2].x = pw[2].x + per;
		}


		// Edges are tested left, right, top, bottom, and a later match overwrites an earlier one.
		// If no edge matches, for example when the centres coincide, pw holds nulls and paintArrow
		// draws nothing.
		return pw;
	}

	/** Dice se il punto px sta, con una certa tolleranza, sul segmento st-nd.
	  */
	private boolean pxBelongToStraight(Point px, Point st, Point nd)
	{
		final int tollerance = 10, per_net_prec = 2;
		// A zero-length segment never matches. This also keeps the divisions below away from zero.
		if ((st.x == nd.x) && (st.y == nd.y)) return false;

		/*Segmento quasi verticale.*/
		if (Math.abs(st.x - nd.x) <= per_net_prec * 2) {
			// A near-vertical segment allows only 2 pixels of horizontal distance. The
			// near-horizontal case below allows up to 9 pixels of vertical distance.
			return ((Math.abs(px.x - st.x) < per_net_prec + 1)
				&& (px.y <= Math.max(st.y, nd.y))
				&& (px.y >= Math.min(st.y, nd.y))) ? true : false;
		} 

		/*Segmento quasi orizzontale.*/
		if (Math.abs(st.y - nd.y) <= per_net_prec * 2) {
			return ((Math.abs(px.y - st.y) < tollerance)
				&& (px.x <= Math.max(st.x, nd.x))
				&& (px.x >= Math.min(st.x, nd.x))) ? true : false;
		}

		int div = 1000, dmx = 0, dmy = 0;
		long a = 0, b = 0, c = 0;
		long P2xCdivR2x = 0, Q2yCdivR2y = 0;

		/*Porto a "div" qualunque siano dmx e dmy.*/
		dmx = nd.x - st.x; dmy = nd.y - st.y;
		// The earlier branches return for any segment whose x or y extent is 4 pixels or less, so
		// dmx and dmy are both nonzero here and these integer divisions cannot fail. Both values
		// are the fraction along the segment, scaled so the whole segment is 0 to 1000.
		P2xCdivR2x = (px.x - st.x)* div / dmx;
		Q2yCdivR2y = (px.y - st.y) * div / dmy;

		c = Q2yCdivR2y - P2xCdivR2x;

		// The point counts only if its x and y fractions differ by less than 100 out of 1000, and
		// both lie between the endpoints. For example, with st=(0,0) and nd=(100,50), px=(50,27)
		// gives 500 and 540 and matches, while px=(50,30) gives 500 and 600, and c*c is 10000, so
		// it does not match.
		return ((c * c < 10000L)
			&& (P2xCdivR2x <= div) && (P2xCdivR2x >= 0)
			&& (Q2yCdivR2y <= div) && (Q2yCdivR2y >= 0));
	}


	/** Cerca la posizione di un  nodo conoscendo le coordinate del mouse. Ritorna
	  * -1 se non ha trovato nulla.
	  */
	private int searchNodeByPos(int xx, int yy)
	{
		int i = 0;

		if (model.getNodes() == null) return 0;

		Enumeration e = model.getNodes().elements();
		while (e.hasMoreElements()) {
			GraphNodeInterface gne = (GraphNodeInterface) e.nextElement();
			// Hidden nodes are skipped, and the first match in list order wins. The returned index
			// points into model.getNodes(). The hit box includes its far edges.
			if ((gne.isVisible()) && (xx >= gne.getX()) && (xx <= gne.getX() + w) 
					&& (yy >= gne.getY()) && (yy <= gne.getY() + h))
				return i;

			i++;
		}

		return -1;
	}

	/** Cerca la posizione di una freccia conoscendo le coordinate del mouse. Ritorna
	  * -1 se non ha trovato nulla.
	  */
	private int searchArrowByPos(int xx, int yy)
	{
		int i = 0;
		Point p = new Point(xx, yy);

		/* Scorre tutte le frecce */
		Enumeration e = model.getArrows().elements();
		while (e.hasMoreElements()) {
			GraphArrow ga = (GraphArrow) e.nextElement();
			GraphNodeInterface gni1 = ga.getFrom();
			GraphNodeInterface gni2 = ga.getTo();

			if (gni1.isVisible() && gni2.isVisible() && pxBelongToStraight(p, 
						new Point(gni1.getX() + w2, gni1.getY() + h2), 
						new Point(gni2.getX() + w2, gni2.getY() + h2))) {

				return i;
			}

			i++;
		}

		return -1;
	}

	/** Controllo che bloccano la mobilita del grafo, se spostando il nodo in 
	  * input, qualche altro nodo si va a disegnare in posizione negativa
	  */
	private boolean isThereAnyNegativeGraphNodePosition(GraphNodeInterface gne, int dx, int dy){
		Vector visited = new Vector();
		visited.addElement(gne);
		return isThereAnyNegativeGraphNodePosition(gne, dx, dy, visited);
	}

	private boolean isThereAnyNegativeGraphNodePosition(GraphNodeInterface gne, int dx, int dy, Vector visited){
 		Vector gnv = model.getNodeToList(gne);

		Enumeration e = gnv.elements();
		while (e.hasMoreElements()) {
			GraphNodeInterface node = (GraphNodeInterface) e.nextElement();
			if (visited.contains(node)) continue;
			visited.addElement(node);
			int newx = node.getX() + dx;
			int newy = node.getY() + dy;
			// Reaching exactly 0 also counts as blocked. The check recurses through every node
			// reachable from gne.
			if(newx <=0 || newy <= 0)
			{
				return true;
			} else if(isThereAnyNegativeGraphNodePosition(node, dx, dy, visited)){
				return true;
			}
		}
		return false;
	}

	private void updateGraphNodePosition(GraphNodeInterface gne, int dx, int dy){
		Vector visited = new Vector();
		visited.addElement(gne);
		updateGraphNodePosition(gne, dx, dy, visited);
	}

	private void updateGraphNodePosition(GraphNodeInterface gne, int dx, int dy, Vector visited){
 		Vector gnv = model.getNodeToList(gne);

		if(gnv.size() ==0) return;

		Enumeration e = gnv.elements();
		while (e.hasMoreElements()) {
			GraphNodeInterface node = (GraphNodeInterface) e.nextElement();
			if (visited.contains(node)) continue;
			visited.addElement(node);

			// Nodes further down the getNodeToList chain are shifted before the node that lists
			// them.
			updateGraphNodePosition(node, dx, dy, visited);
			
			int newx = node.getX();
			int newy = node.getY();

			node.setX(Math.max(0, newx + dx));
			node.setY(Math.max(0, newy + dy));
		}
	}

	public synchronized GraphModelInterface getModel()
	{
		return model;
	}

	public synchronized void setModel(GraphModelInterface m)
	{
		// The adaptor is detached from the old model before being attached to the new one, so
		// model events are not delivered twice.
		if (model != null) model.removeGraphModelListener(modelAdaptor);
		if (m == null) {
			throw new RuntimeException("Model instance is null.");
		} else {
			lastSelectedNode = null;
			model = m;
			model.addGraphModelListener(modelAdaptor);

			repaint();
		}
	}

	/** Questo metodo ha il fine di svuotare il grafo di qualsiasi elemento.
	  */
	public void removeAllElements()
	{
		model.removeAllElements();
	}

	/** Setta il mostrare o no la retta durante il draggo del nodo;
	 */
	public void setLineOnDragging(boolean lod)
	{
		lineOnDragging = lod;
		if (autoRepaint) repaint();
	}

	/** Chiede allo stato di dire se mostra o no la retta durante il draggo del nodo nel
	 * grafo.
	 */
	public boolean getLineOnDragging()
	{
		return lineOnDragging;
	}

	/** Abilita o disabilita il repaint automatico dell'intero oggetto.
	  * E' utile quando si inseriscono piu' nodi e frecce insieme.
	  */
	public void setAutoRepaint(boolean b) 
	{
		autoRepaint = b;
		if (autoRepaint) repaint();
	}

	/** Chiede al grafico se ha al momento il repaint automatico. */
	public boolean getAutoRepaint() 
	{
		return autoRepaint;
	}

	/** Setta l'evidenziatura o meno della freccia su cui si trova il puntatore
	 * del Mouse
	 */
	public void setArrowLightOnFocus(boolean alof)
	{
		arrowLightOnFocus = alof;
		if (autoRepaint) repaint();
	}

	/** Chiede allo stato se si vogliono evidenziare o no le frecce quando c'e' il fuoco
	 * del Mouse
	 */
	public boolean getArrowLightOnFocus()
	{
		return arrowLightOnFocus;
	}

	private void paintNode(Graphics g, GraphNodeInterface node, boolean lastSel, boolean picked)
	{
		node.paintNode(this, g, lastSel, picked, w, h);
	}

	private void paintArrow(Graphics g, GraphArrow a)
	{
		GraphNodeInterface gni1 = a.nodeFrom;
		GraphNodeInterface gni2 = a.nodeTo;
		Point[] pu = calculateIntersection(a.nodeFrom, a.nodeTo);

		// The tip is drawn only when calculateIntersection found an edge crossing.
		if (pu.length >= 3 & pu[0] != null & pu[1] != null & pu[2] != null) {
			g.setColor(Color.red);
			g.drawLine(gni1.getX() + w2, gni1.getY() + h2, pu[0].x, pu[0].y);

			g.setColor(Color.black);

			/* Evidenzia in rosso la punta della freccia che sta sotto il mouse */
			if (arrowLightOnFocus && lastSelectedArrow != null) {
				// Arrows are matched by their endpoint coordinates, not by identity. Any arrow
				// whose ends sit at the same positions is highlighted as well.
				if ((a.getFrom().getX() == lastSelectedArrow.getFrom().getX())
					&& (a.getFrom().getY() == lastSelectedArrow.getFrom().getY())
			 		&& (a.getTo().getX() == lastSelectedArrow.getTo().getX())
					&& (a.getTo().getY() == lastSelectedArrow.getTo().getY())) {
					g.setColor(Color.red);
				}
			}

			Polygon p;
			g.drawLine(pu[2].x, pu[2].y, pu[0].x, pu[0].y);
			g.drawLine(pu[2].x, pu[2].y, pu[1].x, pu[1].y);
			g.drawLine(pu[0].x, pu[0].y, pu[1].x, pu[1].y);
			p = new Polygon();
			p.addPoint(pu[0].x, pu[0].y);
			p.addPoint(pu[1].x, pu[1].y);
			p.addPoint(pu[2].x, pu[2].y);
			g.fillPolygon(p);
		}
	}

	/** Ritorna lo stato del focus della finestra */
	public boolean hasFocus()
	{
		// The result comes from the flag kept by focusAdapter.
		return focused;
	}

	public void paint(Graphics g)
	{
		super.paint(g);
		g.setColor(Color.white);
		g.fillRect(0,0,getSize().width, getSize().height);

		/* Se ha il focus dipingo anche questo bordo qui... **/
		if (hasFocus()) {
			g.setColor(new Color(153,153,204));
			g.fillRect(0,0,getSize().width, getSize().height);

			g.setColor(Color.white);
			g.fillRect(2,2,getSize().width -4, getSize().height -4);
		}

		Enumeration e = model.getArrows().elements();
		while (e.hasMoreElements()) {
			GraphArrow ga = (GraphArrow) e.nextElement();
			GraphNodeInterface gni1 = ga.getFrom();
			GraphNodeInterface gni2 = ga.getTo();

			if ((gni1.isVisible() == true) && (gni2.isVisible() == true)) {
				paintArrow(g, ga);
			} 

			/*Mi assicuro che la freccia evidenziata stia sopra!*/
			if (lastSelectedArrow != null) {
				paintArrow(g, lastSelectedArrow);
			}
		}

		/* Poi disegno i nodi...*/
		e = model.getNodes().elements();
		while (e.hasMoreElements()) {
			GraphNodeInterface gni = (GraphNodeInterface) e.nextElement();
			if (gni != pick && gni != lastSelectedNode && gni.isVisible()) {
				paintNode(g, gni, false, false);
			}
		}

		// The picked node and the last selected node are drawn after all others, so they appear on
		// top. When they are the same node, the last-selected look is drawn last.
		if (pick != null) paintNode(g, pick, false, true);
		if (lastSelectedNode != null) paintNode(g, lastSelectedNode, true, false);

		// The line runs from the last drag point to the centre of the dragged node.
		if ((pick != null) && (dragging) && lineOnDragging) {
			g.setColor(Color.black);
			g.drawLine(lx, ly, pick.getX() + w2, pick.getY() + h2);
		}
	}

	public Vector getNodes()
	{
		return model.getNodes();
	}

	public Vector getArrows()
	{
		return model.getArrows();
	}

	public GraphNodeInterface getLastSelectedNode()
	{
		return lastSelectedNode;
	}

	public void setLastSelectedNode(GraphNodeInterface node)
	{
		lastSelectedNode = node;
		repaint();
        // The event carries the coordinates of the last press on a node.
        fireGraphEvent(new GraphEvent(this, lastSelectedNode, lx, ly, 0, GraphEvent.EVT_NODE_SELECTED));
	}
}
